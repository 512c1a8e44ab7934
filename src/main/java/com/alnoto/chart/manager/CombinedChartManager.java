/*
 * Configures an MPAndroidChart CombinedChart and builds the bar and line data it draws. The
 * constructor caches both y axes. initChart sets the chart's look and legend, setXAxis and
 * setAxisMum size the x axis from the data source's row count, and getBarData and getLineData turn
 * per-series value lists into data sets. Line series take colours from index barTypeCount onward
 * and bar series from index lineTypeCount onward, so both counts must be set before the data
 * methods run. bean.stripAttribute 0 selects side-by-side bars; any other value selects stacked
 * bars.
 */
package com.alnoto.chart.manager;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.valueFormatter.MyAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartManager {

    private CombinedChart mCombinedChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    //柱状控件类型数量
    private int barTypeCount = 0;
    //折线控件类型数量
    private int lineTypeCount = 0;

    public CombinedChartManager(CombinedChart combinedChart) {
        mCombinedChart = combinedChart;
        leftAxis = combinedChart.getAxisLeft();
        rightAxis = combinedChart.getAxisRight();
    }

    public void setBarTypeCount(int barTypeCount) {
        this.barTypeCount = barTypeCount;
    }

    public void setLineTypeCount(int lineTypeCount) {
        this.lineTypeCount = lineTypeCount;
    }

    /**
     * 初始化
     */
    public void initChart() {
        //初始化属性
        initChartAttribute();
        //初始化图例
        initChartLegend();
    }

    /**
     * 初始化属性
     */
    private void initChartAttribute() {
        mCombinedChart.getDescription().setEnabled(false);//不显示描述
        mCombinedChart.setDrawBorders(false);//不显示边框
        // Bars are listed first, so lines are painted over them.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        //不显示阴影
        mCombinedChart.setDrawBarShadow(false);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setExtraOffsets(0.0f, 0.0f, 10.0f, 16.0f);
        mCombinedChart.setScaleEnabled(false);//拖拽缩放
        mCombinedChart.setTouchEnabled(true);//触摸
        mCombinedChart.setDragEnabled(true);//拖拽
        //左边y轴
        leftAxis.setDrawAxisLine(false);//不显示Y轴
        // Both y axes start at 0, so negative values fall below the visible range.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGridColor(Color.parseColor("#E9E9E9"));
        //右边y轴
        rightAxis.setDrawAxisLine(false);//不显示Y轴
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);//不显示网格线
        rightAxis.setGridColor(Color.parseColor("#E9E9E9"));
        //显示动画
        mCombinedChart.animateX(2000);
    }

    /**
     * 初始化图例
     */
    private void initChartLegend() {
        Legend legend = mCombinedChart.getLegend();
        legend.setWordWrapEnabled(true);//支持换行
        legend.setForm(Legend.LegendForm.SQUARE);//样式为正方形
        legend.setFormSize(8f);//图例形状大小
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.parseColor("#262626"));
        legend.setXEntrySpace(8f);
        legend.setFormToTextSpace(8f);
        legend.setDrawInside(false);
    }


    /**
     * 设置X轴
     */
    public void setXAxis(ReportDataSource dataSource) {
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setGranularity(1f);//设置X轴的最小间隔
        xAxis.setDrawGridLines(false);//设置X轴网格线,false不显示,true显示
        xAxis.setLabelRotationAngle(-50f);//标签旋转-50度
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的显示位置
        //设置X轴标签数量，不强制
        xAxis.setLabelCount(dataSource.datas.size(), false);
        xAxis.setAxisLineColor(Color.parseColor("#E9E9E9"));
        //设置该值重新定义x轴坐标点显示字符串
        xAxis.setValueFormatter(new MyAxisValueFormatter(dataSource));
        // LargeValueFormatter shortens big y values, for example 1500 is shown as 1.5k.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        rightAxis.setValueFormatter(new LargeValueFormatter());
    }

    /**
     * 设置X轴范围
     */
    public void setAxisMum(ReportModule.ReportChartsBean bean, ReportDataSource dataSource, boolean center) {
        XAxis xAxis = mCombinedChart.getXAxis();
        // Side-by-side bars: center true pairs with groupBars starting at 0, which puts labels
        // mid-group. Center false keeps each bar on its own index with half a unit of margin.
        if (bean.stripAttribute == 0) {
            // The grouped range starts at 0 because groupBars(0f, ...) places group i over [i,
            // i+1]. With 5 categories the max is 5, or 4.5 for a single centred series.
            xAxis.setAxisMinimum(center ? 0f : -0.5f);
            xAxis.setCenterAxisLabels(center);//轴标签是间隔之间的中心
            xAxis.setAxisMaximum(center ? dataSource.datas.size() : dataSource.datas.size() - 0.5f);
        } else {
            // A stacked chart has one bar per category at x equal to its index, so 5 categories
            // span -0.5 to 4.5.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum((float) dataSource.datas.size() - 0.5f);
        }
    }

    /**
     * 折线数据
     */
    public LineData getLineData(List<List<Float>> values, List<String> names, boolean isLeft, ReportModule.ReportChartsBean bean) {
        // Each inner list is one series, and each entry's x is its index in that list, so points
        // line up with category positions 0, 1, 2 and so on. names needs at least as many items as
        // values.
        LineData lineData = new LineData();
        for (int i = 0; i < values.size(); i++) {
            ArrayList<Entry> lineEntries = new ArrayList<Entry>();
            for (int j = 0; j < values.get(i).size(); j++) {
                lineEntries.add(new Entry(j, values.get(i).get(j)));
            }
            // The colour index wraps around the list. With 3 colours, barTypeCount 2 and i = 0, 1,
            // 2, the series use colours 2, 0 and 1.
            int color = (barTypeCount + i) % bean.colorList.size();
            LineDataSet lineDataSet = new LineDataSet(lineEntries, names.get(i));
            lineDataSet.setColor(Color.parseColor(bean.colorList.get(color)));
            //折线点颜色
            lineDataSet.setCircleColor(Color.parseColor(bean.colorList.get(color)));
            //折线点半径
            lineDataSet.setCircleRadius(4f);
            //折线点中间圆圈半径
            lineDataSet.setCircleHoleRadius(2f);
            lineDataSet.setDrawValues(false);
            lineDataSet.setLineWidth(2f);
            // Every series built in one call goes to the same y axis.
            lineDataSet.setAxisDependency(isLeft ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT);
            lineData.addDataSet(lineDataSet);
        }
        return lineData;
    }

    /**
     * 柱状数据
     */
    public BarData getBarData(List<List<Float>> values, List<String> names, boolean isLeft, ReportModule.ReportChartsBean bean, ReportDataSource dataSource) {
        //创建多个堆积柱子
        List<IBarDataSet> barDataSets = new ArrayList<>();
        // stripAttribute 0 makes one data set per series; any other value packs all series into a
        // single stacked data set.
        if (bean.stripAttribute == 0) {
            handNormalBar(values, names, isLeft, bean, barDataSets);
        } else {
            hanStackBar(dataSource, values, bean, names, barDataSets, isLeft);
        }

        BarData barData = new BarData(barDataSets);
        // Side by side, 3 series give a bar width of 0.75 / 3 = 0.25. Stacked, there is one bar of
        // width 0.75 per category.
        int height = bean.stripAttribute == 0 ? values.size() : 1;//无堆积时为数据组数，堆积时为1
        float barWidth = 0.75f / height;// 设置柱子宽/高
        barData.setBarWidth(barWidth);
        if (height > 1 && bean.stripAttribute == 0) {
            // Group width is n × (0.75 / n + 0) + 0.25 = 1, so group i fills [i, i + 1] from 0,
            // matching setAxisMum's centred range. A single series is not grouped and stays on its
            // index.
            barData.groupBars(0f, 0.25f, 0.0f);//设置柱子组间距和柱子自身间距
        }
        barData.setDrawValues(false);
        return barData;
    }

    /**
     * 无堆积柱子
     *
     * @param values   多个数据
     * @param names    多个名子
     * @param isLeft   显示左边？
     * @param bean     数据
     * @param barArray 数组
     */
    private void handNormalBar(List<List<Float>> values, List<String> names, boolean isLeft, ReportModule.ReportChartsBean bean, List<IBarDataSet> barArray) {
        for (int i = 0; i < values.size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int j = 0; j < values.get(i).size(); j++) {
                entries.add(new BarEntry(j, values.get(i).get(j)));
            }
            BarDataSet barDataSet = new BarDataSet(entries, names.get(i));
            // Bar colours start at lineTypeCount and wrap the same way as line colours.
            int color = (lineTypeCount + i) % bean.colorList.size();
            barDataSet.setColor(Color.parseColor(bean.colorList.get(color)));
            barDataSet.setHighLightAlpha(20);
            barDataSet.setAxisDependency(isLeft ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT);
            barDataSet.setDrawValues(false);//不显示数值
            barArray.add(barDataSet);
        }
    }

    /**
     * 堆积柱
     *
     * @param dataSource 数据
     * @param values     去掉title后的值
     * @param bean       数据
     * @param names      名子
     * @param barArray   数组
     */
    private void hanStackBar(ReportDataSource dataSource, List<List<Float>> values, ReportModule.ReportChartsBean bean, List<String> names, List<IBarDataSet> barArray, boolean isLeft) {
        // Builds one stacked entry per category by collecting the i-th value of every series in
        // series order. For example, series [[1, 2], [3, 4]] give stacks [1, 3] at x 0 and [2, 4]
        // at x 1. A series shorter than the category count adds nothing to the later stacks.
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < dataSource.datas.size(); i++) {
            //将对应数据放到一组
            List<Float> stackValues = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                for (int k = 0; k < values.get(j).size(); k++) {
                    if (k == i) {
                        stackValues.add(values.get(j).get(k));
                    }
                }
            }
            barEntries.add(new BarEntry(i, ChartHelper.convertFloatArray(stackValues)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        // Colours are a contiguous slice of colorList from lineTypeCount modulo its size up to
        // series count plus lineTypeCount, capped at the list size. For example, 5 colours,
        // lineTypeCount 1 and 3 series give colours 1 to 3.
        int start = lineTypeCount % bean.colorList.size();
        int end = values.size() + lineTypeCount > bean.colorList.size() ? bean.colorList.size() : values.size() + lineTypeCount;
        barDataSet.setColors(ChartHelper.convertIntArray(bean.colorList.subList(start, end)));
        barDataSet.setAxisDependency(isLeft ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT);
        // The legend lists a stacked set by its stack labels, one per series, so the data set's
        // own empty label does not show.
        barDataSet.setStackLabels(names.toArray(new String[0]));
        barDataSet.setHighLightAlpha(10);

        barArray.add(barDataSet);
    }
}
