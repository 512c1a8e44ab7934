/*
 * A clickable text span drawn in the paint's link color with no underline; subclasses supply
 * onClick.
 */
package com.alnoto.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoLineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
