/* Stand-in for SmartTable (not served by Maven Central): one table column, its title, values and measured size. */
package com.bin.david.form.data.column;

import android.graphics.Paint;

import com.bin.david.form.data.format.draw.MultiLineDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Column<T> {
    private final String columnName;
    private final List<T> datas;
    private final MultiLineDrawFormat<T> drawFormat;
    private boolean fixed;
    private int width;
    private int minHeight;

    public Column(String columnName, List<T> datas, MultiLineDrawFormat<T> drawFormat) {
        this.columnName = columnName == null ? "" : columnName;
        this.datas = datas;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    /** The lines the value in row shows (a row past the values shows one empty line). */
    public List<String> getCellLines(int row, Paint paint) {
        T value = row < datas.size() ? datas.get(row) : null;
        String text = value == null ? "" : String.valueOf(value);
        if (drawFormat == null) {
            return new ArrayList<>(Arrays.asList(text.split("\n", -1)));
        }
        return drawFormat.splitLines(text, paint);
    }

    /** Whether the column stays at the left while the table scrolls sideways. */
    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** Width in px, measured from its text by the table. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Height in px of its title cell, the least a table row of titles must have. */
    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }
}
