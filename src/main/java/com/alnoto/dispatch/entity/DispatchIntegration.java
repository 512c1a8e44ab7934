/*
 * Generic serializable holder for a typed list of entries plus integer display codes.
 */
package com.alnoto.dispatch.entity;

import java.io.Serializable;
import java.util.List;

public class DispatchIntegration<T> implements Serializable {
    public int showType;
    public List<T> dataList;
    public int layout;
    public int elementType;
}
