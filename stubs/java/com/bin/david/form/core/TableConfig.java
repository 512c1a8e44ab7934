/* Stand-in for SmartTable (not served by Maven Central): the table's drawing settings. The table title, X/Y sequence
   and count rows are not drawn by this stand-in; their settings are only kept. */
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;

/**
 * Settings that SmartTable reads through the package-private getters while measuring and drawing;
 * each setter returns the config so calls can be chained.
 */
public class TableConfig {
    private BaseBackgroundFormat columnTitleBackground;
    private BaseBackgroundFormat countBackground;
    private LineStyle columnTitleGridStyle = new LineStyle();
    private LineStyle contentGridStyle = new LineStyle();
    private boolean showTableTitle = true;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private int columnTitleVerticalPadding = 10;
    private int verticalPadding = 10;
    private int horizontalPadding = 10;
    private FontStyle columnTitleStyle = new FontStyle();
    /**
     * This field is final and has no setter here, unlike the library's setContentStyle, so cell
     * text keeps the default colour and FontStyle's default size.
     */
    private final FontStyle contentStyle = new FontStyle();

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat background) {
        columnTitleBackground = background;
        return this;
    }

    public TableConfig setCountBackground(BaseBackgroundFormat background) {
        countBackground = background;
        return this;
    }

    public TableConfig setColumnTitleGridStyle(LineStyle style) {
        columnTitleGridStyle = style;
        return this;
    }

    public TableConfig setContentGridStyle(LineStyle style) {
        contentGridStyle = style;
        return this;
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    /** px above and below column title text. */
    public TableConfig setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    /** px above and below cell text. */
    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return this;
    }

    BaseBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    LineStyle getColumnTitleGridStyle() {
        return columnTitleGridStyle;
    }

    LineStyle getContentGridStyle() {
        return contentGridStyle;
    }

    int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    int getVerticalPadding() {
        return verticalPadding;
    }

    int getHorizontalPadding() {
        return horizontalPadding;
    }

    FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    FontStyle getContentStyle() {
        return contentStyle;
    }
}
