/* Stand-in for SmartTable (not served by Maven Central): a view that draws a table of column titles over rows of cells,
   with grid lines, and scrolls by dragging while fixed columns stay at the left. */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.ArrayTableData;

import java.util.ArrayList;
import java.util.List;

/**
 * Column widths, row heights and the title height are worked out from the text again on each
 * setTableData and onMeasure: a column takes its widest title or cell line plus horizontal padding
 * on each side, a row takes its tallest cell, and the title row takes its tallest title. The drag
 * offsets are clamped to the content, so a table no larger than the view does not move and does
 * not ask its parent to stop intercepting. Fixed columns are painted after the moving ones and
 * stick at the left edge, or against an earlier fixed column, once scrolled there. The title row
 * is drawn last, outside the body's clip.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private ArrayTableData<T> tableData;

    // measured layout: title row height, and each row's height
    private int titleHeight;
    private final List<Integer> rowHeights = new ArrayList<>();
    private int tableWidth;
    private int tableHeight;

    private int scrollOffsetX;
    private int scrollOffsetY;
    private float lastTouchX;
    private float lastTouchY;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Null until setTableData. */
    public ArrayTableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(ArrayTableData<T> tableData) {
        this.tableData = tableData;
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        measureTable();
        requestLayout();
        invalidate();
    }

    /** Works out each column's width and title height and each row's height from the text. */
    private void measureTable() {
        rowHeights.clear();
        titleHeight = 0;
        tableWidth = 0;
        tableHeight = 0;
        if (tableData == null) {
            return;
        }
        int hPadding = config.getHorizontalPadding();
        int rows = tableData.getLineSize();
        for (int r = 0; r < rows; r++) {
            rowHeights.add(0);
        }
        for (Column column : tableData.getColumns()) {
            config.getColumnTitleStyle().fillPaint(paint);
            String[] titleLines = column.getColumnName().split("\n", -1);
            float width = widest(titleLines, paint);
            column.setMinHeight(titleLines.length * lineHeight(paint) + 2 * config.getColumnTitleVerticalPadding());
            titleHeight = Math.max(titleHeight, column.getMinHeight());

            config.getContentStyle().fillPaint(paint);
            for (int r = 0; r < rows; r++) {
                List<String> lines = column.getCellLines(r, paint);
                width = Math.max(width, widest(lines.toArray(new String[0]), paint));
                int height = lines.size() * lineHeight(paint) + 2 * config.getVerticalPadding();
                rowHeights.set(r, Math.max(rowHeights.get(r), height));
            }
            column.setWidth((int) Math.ceil(width) + 2 * hPadding);
            tableWidth += column.getWidth();
        }
        tableHeight = titleHeight;
        for (int height : rowHeights) {
            tableHeight += height;
        }
    }

    private static float widest(String[] lines, Paint paint) {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    private static int lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize(tableWidth, widthMeasureSpec), resolveSize(tableHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(tableWidth > getWidth() || tableHeight > getHeight());
                return true;
            case MotionEvent.ACTION_MOVE:
                // The table moves only while the finger drags: this stub has no fling and no pinch
                // zoom, both of which the library's table offers.
                scrollOffsetX += (int) (lastTouchX - event.getX());
                scrollOffsetY += (int) (lastTouchY - event.getY());
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                clampScroll();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void clampScroll() {
        scrollOffsetX = Math.max(0, Math.min(scrollOffsetX, tableWidth - getWidth()));
        scrollOffsetY = Math.max(0, Math.min(scrollOffsetY, tableHeight - getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        int[] lefts = new int[columns.size()];
        int x = 0;
        int fixedRight = 0;
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (column.isFixed()) {
                lefts[i] = Math.max(x - scrollOffsetX, fixedRight);
                fixedRight = lefts[i] + column.getWidth();
            } else {
                lefts[i] = x - scrollOffsetX;
            }
            x += column.getWidth();
        }
        // body below the title row: moving columns first, fixed ones over them
        canvas.save();
        canvas.clipRect(0, titleHeight, getWidth(), getHeight());
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).isFixed() == (pass == 1)) {
                    drawCells(canvas, columns.get(i), lefts[i]);
                }
            }
        }
        canvas.restore();
        // title row stays at the top
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).isFixed() == (pass == 1)) {
                    drawTitle(canvas, columns.get(i), lefts[i]);
                }
            }
        }
    }

    private void drawTitle(Canvas canvas, Column column, int left) {
        rect.set(left, 0, left + column.getWidth(), titleHeight);
        coverIfFixed(canvas, column);
        if (config.getColumnTitleBackground() != null) {
            config.getColumnTitleBackground().drawBackground(canvas, rect, paint);
        }
        config.getColumnTitleStyle().fillPaint(paint);
        String[] lines = column.getColumnName().split("\n", -1);
        drawLines(canvas, lines, rect);
        config.getColumnTitleGridStyle().fillPaint(paint);
        canvas.drawRect(rect, paint);
    }

    private void drawCells(Canvas canvas, Column column, int left) {
        int top = titleHeight - scrollOffsetY;
        for (int r = 0; r < rowHeights.size(); r++) {
            rect.set(left, top, left + column.getWidth(), top + rowHeights.get(r));
            top += rowHeights.get(r);
            if (rect.bottom < titleHeight || rect.top > getHeight()) {
                continue;
            }
            coverIfFixed(canvas, column);
            config.getContentStyle().fillPaint(paint);
            List<String> lines = column.getCellLines(r, paint);
            drawLines(canvas, lines.toArray(new String[0]), rect);
            config.getContentGridStyle().fillPaint(paint);
            canvas.drawRect(rect, paint);
        }
    }

    /** A fixed column's cell hides the cells scrolled under it. */
    private void coverIfFixed(Canvas canvas, Column column) {
        if (column.isFixed()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(rect, paint);
        }
    }

    /** Draws the lines centred in the cell with the paint as set. */
    private void drawLines(Canvas canvas, String[] lines, Rect cell) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int lineHeight = lineHeight(paint);
        float y = cell.exactCenterY() - lines.length * lineHeight / 2f - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, cell.exactCenterX() - paint.measureText(line) / 2f, y, paint);
            y += lineHeight;
        }
    }
}
