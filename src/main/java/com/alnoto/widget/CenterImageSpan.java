package com.alnoto.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn vertically centred in its line. bottomOffset is the space at the bottom of
 * the line box (for example line spacing) that is left out when centring, so the image is centred
 * on the text rather than on the whole line box.
 */
public class CenterImageSpan extends ImageSpan {

    private final int mBottomOffset;

    public CenterImageSpan(Drawable drawable, int verticalAlignment, int bottomOffset) {
        super(drawable, verticalAlignment);
        mBottomOffset = bottomOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        int transY = top + ((bottom - mBottomOffset - top) - drawable.getBounds().height()) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
