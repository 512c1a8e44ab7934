/*
 * Serializable set of display fields: icon data, tips, color style, layout code and content text.
 */
package com.alnoto.dispatch.entity;

import java.io.Serializable;

public class DispatchExplain implements Serializable {
    public String iconUrl;
    public String tips;
    public boolean icon;
    public String itemsColorStyle;
    public int layout;
    public String dataContent;
}
