/*
 * Holds five string constants, each keyed by a chart kind, in an annotation type.
 */
package com.alnoto.chart.fonts;

public @interface MDFonts {

    String CURVE = "\ue659";//曲线
    String HORIZONTAL_BAR = "\ue65f";//横向柱状图
    String BAR = "\ue65e";//柱状图
    String PIE = "\ue65c";
    String BROKEN = "\ue65d";//折线图
}
