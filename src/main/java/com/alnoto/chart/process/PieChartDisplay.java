/*
 * Builds and fills a ring-shaped pie chart inside a fixed-height view handed to the ChartDisplay
 * base. The constructor creates the chart. initChart applies the styling, legend and marker setup.
 * bindCharData turns every value of every data source into a slice, labels each slice from the
 * shared label series by index, and can write the summed total into the hole. Some styling from
 * initChartAttribute is replaced at bind time: bindCharData sets the centre text radius again
 * before it sets the data.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.view.marketview.MyMarkView;
import com.alnoto.chart.view.renderer.PieChartFixCover;
import com.alnoto.http.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 饼状图/环状图展示流程类
 *
 */

public class PieChartDisplay extends ChartDisplay {

    /**
     * Created once in the constructor and reused, so every setup and bind call below configures
     * this same instance.
     */
    private PieChartFixCover chart;

    public PieChartDisplay(Context context, ViewGroup parent) {
        super(context,parent);
        chart = new PieChartFixCover(context);
    }

    @Override
    protected View getChartView() {
        return chart;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Full parent width with a fixed height of 350 dp, converted to pixels for the current
        // screen density.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext,350));
    }

    @Override
    protected void initChart() {

        //圖表基礎屬性配置初始化
        initChartAttribute();

        //圖表圖例配置初始化
        initChartLegend();

        //圖表標簽MARKVIEW配置初始化
        initMarkerView();

    }

    /**
     * Sets the look of the ring: a white hole at 50 percent radius, inside a semi-transparent
     * white band out to 53 percent. The 35-unit left and right offsets leave room for the labels
     * drawn outside the slices.
     */
    private void initChartAttribute() {

        //設置圖表描述不可用
        chart.getDescription().setEnabled(false);

        //不使用百分比表示值
        chart.setUsePercentValues(false);

        //設置拖動減速摩擦係數
        chart.setDragDecelerationFrictionCoef(0.95f);

        //設置圖表額外偏移
        chart.setExtraOffsets(35, 0, 35, 0);

        //是否顯示環狀圖
        chart.setDrawHoleEnabled(true);

        //設置中間圈的半徑
        chart.setHoleRadius(50f);

        //設置環狀圖中間顏色
        chart.setHoleColor(Color.WHITE);

        //設置環狀透明圈半徑
        chart.setTransparentCircleRadius(53f);

        //設置透明圈的透明度（透明）0-255
        chart.setTransparentCircleAlpha(120);

        //設置透明圈顏色
        chart.setTransparentCircleColor(Color.WHITE);

        //設置環狀圖中間文字範圍
        chart.setCenterTextRadiusPercent(0.8f);

        //設置環狀圖初始繪製角度
        chart.setRotationAngle(-90f);

        //設置繪製條目標籤
        chart.setDrawEntryLabels(true);

        // Slice name labels use the same grey as the value text set in bindCharData.
        chart.setEntryLabelColor(Color.parseColor("#767A7D"));

        chart.setEntryLabelTextSize(10f);

    }

    /**
     * Places a horizontal, wrapping legend with small circle markers, centred under the chart and
     * outside its drawing area.
     */
    private void initChartLegend() {

        Legend legend = chart.getLegend();

        //圖例是否可換行
        legend.setWordWrapEnabled(true);

        //設置圖例符號形式
        legend.setForm(Legend.LegendForm.CIRCLE);

        //設置圖例符號大小
        legend.setFormSize(8f);

        //設置圖例水平展示
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        //圖例垂直對齊方式
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        //圖例水平對齊方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        legend.setTextColor(Color.parseColor("#32383D"));

        //X軸上兩個連續圖例之間的空間
        legend.setXEntrySpace(16f);

        //Y軸上兩個連續圖例之間的空間
        legend.setYEntrySpace(4f);

        //設置圖形和文本元素之間的空間
        legend.setFormToTextSpace(8f);

        //圖例是否繪製在圖表內
        legend.setDrawInside(false);

    }

    /**
     * Attaches the popup marker shown for a highlighted slice; setChartView links the marker back
     * to this chart.
     */
    private void initMarkerView() {
        MyMarkView mv = new MyMarkView(mContext);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    /**
     * Parses every string in every data source as a float, so a non-numeric value throws
     * NumberFormatException. Entries from all sources go into one data set in map order. Each
     * source's i-th value takes labels.datas.get(i), so the label series needs at least as many
     * items as the longest source. With an empty map no slices are added, sum stays 0 and unitName
     * stays null.
     */
    @Override
    protected void bindCharData(LinkedHashMap<String, ReportDataSource> dataSources, ReportDataSource labels, ReportModule.ReportChartsBean chartsBean) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        float sum = 0;
        String unitName = null;
        for (Map.Entry<String, ReportDataSource> reportData : dataSources.entrySet()) {

            List<String> datas = reportData.getValue().datas;

            for (int i = 0; i < datas.size(); i++) {
                float value = Float.parseFloat(datas.get(i));
                // The third argument is stored as the entry's data object: Boolean true only when
                // the value is above 4. For example, 4.5 gives true and 4 gives false.
                entries.add(new PieEntry(value,labels.datas.get(i), value > 4));
                // The sum runs across all sources, so sources of [1, 2] and [3] end with a sum of
                // 6.
                sum += Float.parseFloat(datas.get(i));
            }

            // Overwritten for each source, so the centre text uses the unit of the last source in
            // insertion order.
            unitName = reportData.getValue().unitName;

        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        //設置餅狀圖之間縫隙
        dataSet.setSliceSpace(2f);

        //設置選擇餅狀圖偏移
        dataSet.setSelectionShift(5f);

        // Slice colours come from the chart's configured colour list; MPAndroidChart repeats the
        // colours when there are more slices than colours.
        dataSet.setColors(ChartHelper.convertIntArray(chartsBean.colorList));

        dataSet.setUseValueColorForLine(true);

        // Value lines start at the slice's outer edge (100 percent offset) and bend out in two
        // segments of lengths 0.4 and 0.3. Each line is drawn in its slice's colour.
        dataSet.setValueLinePart1OffsetPercentage(100f);

        dataSet.setValueLinePart1Length(0.4f);

        dataSet.setValueLinePart2Length(0.3f);

        dataSet.setValueLineWidth(1.5f);

        // Slice names and values are both drawn outside the slices, at the end of those lines,
        // which is why initChartAttribute reserves side offsets.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);

        // Two decimals with thousands grouping. In an English locale, 1234567.5 becomes
        // 1,234,567.50 and 0.5 becomes 0.50.
        DecimalFormat format = new DecimalFormat("###,###,##0.00");

        // 設置小數點位數
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> format.format(value));

        // 設置值文字大小及顏色
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.parseColor("#767A7D"));

        //設置環狀圖中間文字範圍
        chart.setCenterTextRadiusPercent(60f);

        // The centre text radius set just above replaces the 0.8 set in initChartAttribute. The
        // total appears in the hole only when ringSum is 1; any other value clears the centre
        // text. The sum goes in as the float's plain string (1234.5f becomes "1234.5") and
        // generateCenterText formats it.
        chart.setCenterText(chartsBean.ringSum == 1 ? generateCenterText(String.valueOf(sum), chartsBean, unitName) : "");

        // Data is set before animating so the 800 ms Y animation runs over the new slices. The
        // highlight reset afterwards drops any selection left from earlier data.
        chart.setData(data);

        // 更新數據添加動畫
        chart.animateY(800, Easing.EaseInOutQuad);

        //清除當前選中的高亮
        chart.highlightValues(null);

    }

    /**
     * Builds two lines: the formatted total, then ringSumName with "/unit" appended when a unit
     * exists ("Total/kg" for unitName kg). The first line is enlarged 1.7 times in dark grey. The
     * second, starting at the newline, is shrunk to 0.8 in lighter grey.
     */
    private SpannableString generateCenterText(String sum, ReportModule.ReportChartsBean chartsBean, String unitName) {

        String unitContent = "";

        if (!TextUtils.isEmpty(unitName)) {
            unitContent = "/" + unitName;
        }

        SpannableString s = new SpannableString(ChartHelper.formatDecimal(sum) + "\n" + chartsBean.ringSumName + unitContent);

        // 第一行（格式化後的總數）的長度
        int sumLength = s.toString().indexOf('\n');

        // The split point is the first newline, so the formatted total is assumed to contain none.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, sumLength, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#32383D")), 0, sumLength, 0);
        s.setSpan(new RelativeSizeSpan(0.8f), sumLength, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#767A7D")), sumLength, s.length(), 0);

        return s;

    }

}
