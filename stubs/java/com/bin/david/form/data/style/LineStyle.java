/* Stand-in for SmartTable (not served by Maven Central): colour and width of grid lines. */
package com.bin.david.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle {
    private int color = Color.LTGRAY;
    private float width = 1f;

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
