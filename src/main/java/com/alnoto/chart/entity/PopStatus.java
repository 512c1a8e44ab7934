/*
 * Groups a popup's content object, its anchor view and a flag for depending on that view.
 */
package com.alnoto.chart.entity;

import android.view.View;

public class PopStatus {
    public Object popupObject;
    public boolean isDependView;
    public View popupAnchorView;
}
