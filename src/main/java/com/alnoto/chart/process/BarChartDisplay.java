/*
 * Draws report data as an MPAndroidChart bar chart inside a ChartDisplay parent. It draws either
 * grouped bars, with one data set per source, or stacked bars, with one data set whose entries
 * stack all sources. initChart sets up axes, legend and the marker once. bindCharData then builds
 * the data sets, sizes the bars and the x range for the chosen mode, and hands the same sources to
 * the marker. The x axis is indexed by position in dateSource.datas, and every source is read
 * index by index against it.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.valueFormatter.MyAxisValueFormatter;
import com.alnoto.chart.view.BarChartInViewPager;
import com.alnoto.chart.view.marketview.MyMarkView;
import com.alnoto.http.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 柱状图
 */
public class BarChartDisplay extends ChartDisplay {

    /**
     * Created in the constructor, so getChartView can return it when addChildOfParent adds it
     * before initChart runs.
     */
    private BarChartInViewPager barChart;
    private MyMarkView mMarkView;

    /**
     * Kept from initChartAttribute so bindCharData can set labels, formatter and range on the same
     * axis objects.
     */
    private XAxis xAxis;
    private YAxis leftAxis;

    public BarChartDisplay(Context context, ViewGroup parent) {
        super(context, parent);
        barChart = new BarChartInViewPager(context);
    }


    @Override
    protected View getChartView() {
        return barChart;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 350));
        params.leftMargin = DensityUtils.dp2px(mContext, 16);
        params.rightMargin = DensityUtils.dp2px(mContext, 16);
        return params;
    }

    @Override
    protected void initChart() {
        initChartAttribute();
        initChartLegend();
        initMarkerView();
    }

    private void initChartAttribute() {

        barChart.getDescription().setEnabled(false);

        barChart.setDrawBorders(false);
        barChart.setDrawGridBackground(false); //网格背景
        barChart.setDrawBarShadow(false); //立体阴影的效果

        barChart.setExtraOffsets(0, 10, 10, 16);

        barChart.setScaleEnabled(false); //不允许缩放 影响滑动冲突
        barChart.setTouchEnabled(true); //设置是否可以触摸
        barChart.setDragEnabled(true);// 设置拖动


        // XAxis
        xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false); //不绘制网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//把X轴设置为底部
        xAxis.setGranularity(1);// only intervals of 1 做标签间隔
        xAxis.setAxisLineColor(Color.parseColor("#E9E9E9"));
        xAxis.setLabelRotationAngle(-50f);

        // right
        barChart.getAxisRight().setEnabled(false); //不显示右边的y轴

        // left
        leftAxis = barChart.getAxisLeft(); //显示左边的y轴
        // Pins the value axis at zero so every bar height is read from a common base.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#E9E9E9"));//设置y轴网格线颜色
    }

    private void initChartLegend() {
        Legend legend = barChart.getLegend();

        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE); //图例的形状，此处为“矩形”
        legend.setFormSize(8f);   //设置窗体大小
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //显示位置，此处为水平
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);  //显示位置的垂直方向，此处为底部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); //水平方向，此处为居中
        legend.setTextColor(Color.parseColor("#262626")); //注释文字的颜色
        legend.setXEntrySpace(8f);   //后一个注释文字相对前一个的X轴距离
        legend.setFormToTextSpace(8f); //注释图形相对自己文字的距离
        legend.setDrawInside(false); //图例绘制在图表外

    }

    private void initMarkerView() { //用户点击显示数据的控件
        mMarkView = new MyMarkView(mContext);
        mMarkView.setChartView(barChart); // For bounds control
        barChart.setMarker(mMarkView); // Set the marker to the chart
    }

    @Override
    protected void bindCharData(LinkedHashMap<String, ReportDataSource> allSources, ReportDataSource dateSource, ReportModule.ReportChartsBean chartsBean) {

        List<IBarDataSet> dataSets = new ArrayList<>();
        // stripAttribute 0 selects grouped bars; any other value selects a single stacked data
        // set.
        if (chartsBean.stripAttribute == 0) {
            handNormalBar(allSources, chartsBean, dataSets);
        } else {
            handStackBar(allSources, chartsBean, dataSets, dateSource);
        }

        //设置只显示15个数据，超过可以左右滑动查看
        float count = (float) dateSource.datas.size() / (float) 15;
        // Zooming x by size/15 leaves about 15 slots on screen. For example, 45 dates give a
        // factor of 3, so a third of the bars show and the rest are reached by dragging.
        barChart.zoom(count, 1f, 0, 0);

        xAxis.setLabelCount(dateSource.datas.size(), false);
        xAxis.setValueFormatter(new MyAxisValueFormatter(dateSource));
        leftAxis.setValueFormatter(new LargeValueFormatter()); //自定义数值转换显示格式

        BarData data = new BarData(dataSets);
        data.setDrawValues(false); //不在柱子上显示值

        //柱子 左右均留出0.25 剩下stack占0.75 再均分x等分
        int channelCount = chartsBean.stripAttribute == 0 ? allSources.size() : 1;
        // Grouped mode splits 0.75 among the sources, so 3 sources give 0.25 per bar. Stacked mode
        // has one data set, so its bar keeps the full 0.75.
        data.setBarWidth(0.75f / (float) channelCount); //设置柱形图的宽度

        if (chartsBean.stripAttribute == 0) {
            // A single grouped source is a plain bar centred on each integer x, so the range -0.5
            // to size-0.5 leaves half a slot at each end. With several sources, groupBars lays the
            // groups from 0, each one unit wide, so the range runs 0 to size with labels centred
            // in each group.
            xAxis.setAxisMinimum(channelCount == 1 ? -0.5f : 0f);
            xAxis.setCenterAxisLabels(channelCount == 1 ? false : true); // X轴标注居中
            xAxis.setAxisMaximum(channelCount == 1 ? dateSource.datas.size() - 0.5f : (float) dateSource.datas.size());
        } else {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(dateSource.datas.size() - 0.5f);
        }

        barChart.setData(data);
        // The marker is handed the same sources, chart settings and date source that built the
        // bars.
        mMarkView.setChartData(allSources, chartsBean, dateSource);

        //groupBars(float fromX, float groupSpace, float barSpace) 参数初始点, 整个group 宽度占比, 同一个slot中bar之间的宽度占比（占group的宽度占比）
        if (channelCount > 1) {
            // groupBars runs after setData and only for grouped mode with two or more sources.
            // Group width is channelCount*barWidth + 0.25 = 0.75 + 0.25 = 1, so each group fills
            // exactly one x unit.
            if (chartsBean.stripAttribute == 0)
                data.groupBars(0, 0.25f, 0f);
        }

        barChart.animateX(1000);
    }

    /**
     * 普通柱状图
     */
    private void handNormalBar(LinkedHashMap<String, ReportDataSource> allSources, ReportModule.ReportChartsBean chartsBean, List<IBarDataSet> dataSets) {

        int index = 0;
        // Each source becomes one data set with entry i at x = i, and a non-numeric value makes
        // Float.parseFloat throw NumberFormatException. Colors cycle through colorList by index,
        // so with 3 colors the fourth source reuses the first.
        for (Map.Entry<String, ReportDataSource> next : allSources.entrySet()) {
            List<BarEntry> entries = new ArrayList<>();
            List<String> datas = next.getValue().datas;

            for (int i = 0; i < datas.size(); i++) {
                entries.add(new BarEntry(i, Float.parseFloat(datas.get(i))));
            }

            BarDataSet dataSet = new BarDataSet(entries, next.getValue().chartDetailName);
            dataSet.setColor(Color.parseColor(chartsBean.colorList.get(index % chartsBean.colorList.size())));
            dataSet.setHighLightAlpha(20);

            dataSets.add(dataSet);
            index++;
        }
    }

    /**
     * 堆叠柱状图
     */
    private void handStackBar(LinkedHashMap<String, ReportDataSource> allSources, ReportModule.ReportChartsBean chartsBean, List<IBarDataSet> dataSets, ReportDataSource dateSource) {

        List<String> keys = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();

        // Builds one stacked entry per date index. Its stack holds the value at that index from
        // each source, in the LinkedHashMap's order, and a source shorter than the date list adds
        // nothing to that stack.
        for (int i = 0; i < dateSource.datas.size(); i++) {

            //第几个日期，同一日期下的所有数据
            List<Float> list = new ArrayList<>();

            for (Map.Entry<String, ReportDataSource> next : allSources.entrySet()) {

                List<String> datas = next.getValue().datas;
                for (int j = 0; j < datas.size(); j++) {
                    if (j == i) {
                        list.add(Float.parseFloat(datas.get(j)));
                    }
                }

                // Stack labels are taken while walking the sources for the first date only; later
                // passes find keys full and add none.
                if (keys.size() < allSources.size()) keys.add(next.getValue().chartDetailName);
            }

            BarEntry entry = new BarEntry(i, ChartHelper.convertFloatArray(list));
            entries.add(entry);
        }

        BarDataSet dataSet = new BarDataSet(entries, "");

        // Only the first min(sources, colors) colors are passed in, and the library repeats them
        // by index. For example, 4 sources with 2 colors alternate the two colors up each stack.
        int size = Math.min(allSources.size(), chartsBean.colorList.size());
        List<String> colorList = chartsBean.colorList.subList(0, size);
        dataSet.setColors(ChartHelper.convertIntArray(colorList));

        dataSet.setStackLabels(keys.toArray(new String[0])); //堆叠各部分的图例名称
        dataSet.setHighLightAlpha(10); //设置点击bar时的Alpha为10，如果为0将不具备选中效果
        dataSets.add(dataSet);
    }

}
