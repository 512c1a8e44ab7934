package com.alnoto.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws watermark text lines onto a photo: the lines of WaterMaskParam.txt, first line on top,
 * stacked in the bottom-left corner in white with a dark shadow.
 */
public class WaterMask {

    /**
     * Returns a mutable copy of src with the lines drawn on it. The text size is the bitmap width
     * divided by param.itemCount, so about itemCount characters fit across the picture; a line
     * wider than the picture is wrapped.
     */
    public static Bitmap draw(Bitmap src, WaterMaskParam param) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float textSize = (float) width / Math.max(1, param.itemCount);
        float margin = textSize / 2;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

        List<String> lines = new ArrayList<>();
        for (String text : param.txt) {
            wrap(text == null ? "" : text, paint, width - 2 * margin, lines);
        }

        Canvas canvas = new Canvas(bitmap);
        float lineHeight = textSize * 1.3f;
        // The last line sits one margin above the bottom edge.
        float y = height - margin - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    private static void wrap(String text, Paint paint, float maxWidth, List<String> out) {
        int start = 0;
        for (int end = 1; end <= text.length(); end++) {
            // A line keeps at least one character, so a very narrow picture still ends.
            if (end - start > 1 && paint.measureText(text, start, end) > maxWidth) {
                out.add(text.substring(start, end - 1));
                start = end - 1;
            }
        }
        out.add(text.substring(start));
    }

    /**
     * Watermark content: the text lines, and itemCount, the number of characters that fit across
     * the picture (sets the text size).
     */
    public static class WaterMaskParam {
        public List<String> txt = new ArrayList<>();
        public int itemCount;
    }
}
