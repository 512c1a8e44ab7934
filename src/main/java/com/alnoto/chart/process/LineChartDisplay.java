/*
 * Shows a line or smooth-curve trend chart with a marker. The constructor's isCubic flag decides
 * the curve style of every dataset. initChart configures the axes, legend and marker once and
 * keeps xAxis and leftYAxis in fields. bindCharData builds one dataset per series, styles each
 * through initLineDataSet, attaches the data and hands the same inputs to the marker.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.valueFormatter.MyAxisValueFormatter;
import com.alnoto.chart.view.LineChartInViewPager;
import com.alnoto.chart.view.marketview.MyMarkView;
import com.alnoto.http.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 趋势图
 */
public class LineChartDisplay extends ChartDisplay {

    private LineChartInViewPager lineChart;
    private XAxis xAxis;
    private YAxis leftYAxis;
    /**
     * Fixed at construction; initLineDataSet reads it for every dataset.
     */
    private boolean isCubic; //是否是曲线

    private MyMarkView mMarkView;

    public LineChartDisplay(Context context, ViewGroup parentView, boolean isCubic) {
        super(context, parentView);
        lineChart = new LineChartInViewPager(context);
        this.isCubic = isCubic;
    }

    @Override
    protected View getChartView() {
        return lineChart;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // 350dp tall and full width, with 16dp side margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 350));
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

    /**
     * Chart基本属性
     */
    private void initChartAttribute() {
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setExtraOffsets(10, 0, 30, 16);
        // Zoom gestures are off; dragging is still enabled.
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);

        /**
         * 设置X轴的属性
         */
        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-50);
        xAxis.setDrawGridLines(false); //是否绘制网格线
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.parseColor("#E9E9E9"));

        /**
         * 设置Y轴的属性
         */
        leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setDrawAxisLine(false);
        // The value axis starts at 0, so negative values fall below the visible range.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setGridColor(Color.parseColor("#E9E9E9"));

        YAxis rightYAxis = lineChart.getAxisRight();
        // Disabled so that the left axis is the only value axis.
        rightYAxis.setEnabled(false);
    }

    /**
     * 设置图标比例说明
     */
    private void initChartLegend() {
        Legend legend = lineChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(8);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.parseColor("#262626"));
        legend.setXEntrySpace(8);
        legend.setFormToTextSpace(8);
        legend.setDrawInside(false);
    }

    private void initMarkerView() {
        mMarkView = new MyMarkView(mContext);
        mMarkView.setChartView(lineChart);
        lineChart.setMarker(mMarkView);
    }

    @Override
    protected void bindCharData(LinkedHashMap<String, ReportDataSource> datas, ReportDataSource axisItem, ReportModule.ReportChartsBean reportChartsBean) {
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        int count = 0;
        // Iteration follows map insertion order, which fixes each series' color index through
        // count.
        for(Map.Entry<String, ReportDataSource> entry : datas.entrySet()) {
            List<Entry> entries = new ArrayList<>();
            List<String> data = entry.getValue().datas;
            for(int j = 0; j < data.size(); j++) {
                // x is the value's index within its series, so values line up with axisItem
                // entries by position. Float.parseFloat throws on non-numeric strings.
                entries.add(new Entry(j, Float.parseFloat(data.get(j))));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, entry.getValue().chartDetailName);
            initLineDataSet(lineDataSet, count, reportChartsBean);
            lineDataSets.add(lineDataSet);
            count++;
        }

        // One label per axis item, without forcing an exact label count.
        xAxis.setLabelCount(axisItem.datas.size(), false);
        xAxis.setValueFormatter(new MyAxisValueFormatter(axisItem));
        // LargeValueFormatter abbreviates large numbers with suffixes such as k and m.
        leftYAxis.setValueFormatter(new LargeValueFormatter());

        LineData lineData = new LineData(lineDataSets);

        lineChart.setData(lineData);
        // The marker receives the same inputs after the data is attached.
        mMarkView.setChartData(datas, reportChartsBean, axisItem);

        lineChart.animateX(1000);
        lineChart.animateY(1000);
    }

    /**
     * 设置LineDataSet不同的属性
     */
    private void initLineDataSet(LineDataSet lineDataSet, int count, ReportModule.ReportChartsBean reportChartsBean) {
        // Colors cycle through colorList: with 3 colors, series 0, 1, 2 and 3 use colors 0, 1, 2
        // and 0. An empty list makes the modulo throw ArithmeticException.
        int colorPosition = count % (reportChartsBean.colorList.size());
        lineDataSet.setColor(Color.parseColor(reportChartsBean.colorList.get(colorPosition)));
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.parseColor("#1890FF"));
        lineDataSet.setLineWidth(2);

        // Curves are drawn without point circles; straight lines get circles of radius 4 in the
        // series color, with a hole of radius 2.
        if (isCubic) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawCircleHole(false); //不绘制圆点中间的孔
            lineDataSet.setDrawCircles(false); //不绘制数据圆点
        } else {
            lineDataSet.setCircleRadius(4); //设置原点半径
            lineDataSet.setCircleColor(Color.parseColor(reportChartsBean.colorList.get(colorPosition)));
            lineDataSet.setCircleHoleRadius(2);
        }

        //是否填充面积
        if (reportChartsBean.lineAttribute == 1) {
            lineDataSet.setValueTextSize(10);
            lineDataSet.setValueTextColor(Color.parseColor("#7F7F7F"));
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    ChartHelper.argb(reportChartsBean.colorList.get(colorPosition), 25),
                    Color.WHITE}));
        }
    }
}
