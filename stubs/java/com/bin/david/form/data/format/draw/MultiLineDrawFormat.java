/* Stand-in for SmartTable (not served by Maven Central): lays cell text out in lines no wider than a given width. */
package com.bin.david.form.data.format.draw;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class MultiLineDrawFormat<T> {
    private final int width;

    /** width: the widest a line of text may be, in px. */
    public MultiLineDrawFormat(int width) {
        this.width = width;
    }

    /** Splits at line breaks, then breaks each line before the character that would pass the width. */
    public List<String> splitLines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            int start = 0;
            while (paragraph.length() - start > 0) {
                int count = paint.breakText(paragraph, start, paragraph.length(), true, width, null);
                count = Math.max(1, count);
                lines.add(paragraph.substring(start, start + count));
                start += count;
            }
            if (paragraph.isEmpty()) {
                lines.add("");
            }
        }
        return lines;
    }
}
