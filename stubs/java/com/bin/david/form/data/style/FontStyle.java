/* Stand-in for SmartTable (not served by Maven Central): text size and colour of table text. */
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.utils.DensityUtils;

public class FontStyle {
    /** Text size in px of styles that set none; read when drawing, so it applies to existing styles too. */
    private static int defaultTextSize = 28;
    private static final int DEFAULT_TEXT_COLOR = Color.DKGRAY;

    private int textSize;
    private int textColor = DEFAULT_TEXT_COLOR;

    public FontStyle() {
    }

    /** sizeSp is in sp. */
    public FontStyle(Context context, int sizeSp, int textColor) {
        this.textSize = DensityUtils.sp2px(context, sizeSp);
        this.textColor = textColor;
    }

    /** size is in px. */
    public static void setDefaultTextSize(int size) {
        defaultTextSize = size;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
        paint.setColor(textColor);
    }
}
