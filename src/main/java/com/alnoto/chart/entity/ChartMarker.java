/*
 * Holds one indicator's name, value, color and unit for the label shown when a chart point is
 * tapped.
 */
package com.alnoto.chart.entity;

// 点击垂直标签参数类
public class ChartMarker {
    public String indexName;// 指标名称
    public float indexValue;// 指标值
    public int color;// 指标颜色
    public String unit;  // 指标单位

    public ChartMarker() {
    }

    public ChartMarker(String indexName, float indexValue, int color, String unit) {
        this.indexName = indexName;
        this.indexValue = indexValue;
        this.color = color;
        this.unit = unit;
    }

    /**
     * Leaves unit null, so any code that shows it must handle that.
     */
    public ChartMarker(String indexName, float indexValue, int color) {
        this.indexName = indexName;
        this.indexValue = indexValue;
        this.color = color;
    }
}
