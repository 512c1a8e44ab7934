/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a pie slice: value, label and
   this project's display flag (false hides the slice's leader line and outside texts). */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private final String mLabel;
    private final boolean mDisplay;

    public PieEntry(float value, String label, boolean display) {
        super(0f, value);
        mLabel = label;
        mDisplay = display;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    /** No constructor used by the project takes an icon, so there is none. */
    public Drawable getIcon() {
        return null;
    }
}
