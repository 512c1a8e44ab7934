/*
 * Builds the popup that appears over a highlighted chart point: a title with the x-axis category
 * and a RecyclerView of name, value, color and unit rows. Callers first pass series data through
 * one of the setChartData overloads, and call setChartBean for combined charts, so that units, the
 * stacked flag, colors and x labels are in place. refreshContent then rebuilds mMarkerList
 * according to the chart type the marker is attached to and pushes it to the adapter. Bar and line
 * paths look up units by series position in mUnitList, while combined-chart paths look them up by
 * series name in mUnitMap. getOffset keeps the popup centered above the touched point.
 */
package com.alnoto.chart.view.marketview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.alnoto.R;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.adapter.ChartMarkerAdapter;
import com.alnoto.chart.entity.ChartMarker;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 自定义MarkView
 */
public class MyMarkView extends MarkerView {
    private MPPointF mOffset;
    private ChartMarkerAdapter mChartMarkerAdapter;
    /**
     * Holds the rows shown in the popup. The same list instance is handed to the adapter in
     * initView and is cleared at the start of every refreshContent.
     */
    private List<ChartMarker> mMarkerList = new ArrayList<>();
    /**
     * Units are read by position in the bar, line and stacked-bar paths, so this list must follow
     * the order of the chart's data sets or stack segments.
     */
    private List<String> mUnitList = new ArrayList<>();
    /**
     * Units by series name, over every group a combined chart binds, in whatever order they come.
     */
    private Map<String, String> mUnitMap = new HashMap<>();
    /**
     * Keeps insertion order, which the stacked combined path relies on to pair the i-th series
     * with the i-th entry of colorList.
     */
    private LinkedHashMap<String, ReportDataSource> mYValueMap;
    private boolean isStack;
    private TextView tvName;
    /**
     * Its datas list supplies the title text for each integer x index.
     */
    private ReportDataSource mXDataSource;
    private ReportModule.ReportChartsBean mChartsBean;
    private View llTop;

    public MyMarkView(Context context) {
        super(context, R.layout.marker_view);
        initView();
    }

    public void setChartData(LinkedHashMap<String, ReportDataSource> yValueMap,
                             ReportModule.ReportChartsBean chartsBean,
                             ReportDataSource xDataSource) {
        mYValueMap = yValueMap;
        mChartsBean = chartsBean;
        mXDataSource = xDataSource;
        // A stripAttribute of 1 selects stacked handling. Any other value means plain bars.
        isStack = chartsBean.stripAttribute == 1;
        // Appends one unit per series in the map's iteration order, matching the positional
        // lookups in refreshBarContent and refreshLineContent.
        for (Map.Entry<String, ReportDataSource> entry : mYValueMap.entrySet()) {
            ReportDataSource dataSource = entry.getValue();
            mUnitList.add(dataSource.unitName);
        }
    }

    /**
     * Overload used for combined charts. It also fills mUnitMap so rows can find their unit from a
     * data set's label. It leaves mChartsBean and isStack unchanged; setChartBean sets those.
     */
    public void setChartData(LinkedHashMap<String, ReportDataSource> yValueMap,
                             ReportDataSource xDataSource) {
        mYValueMap = yValueMap;
        mXDataSource = xDataSource;
        for (Map.Entry<String, ReportDataSource> entry : mYValueMap.entrySet()) {
            ReportDataSource dataSource = entry.getValue();
            mUnitList.add(dataSource.unitName);
            // If two series share a chartDetailName, the later one's unit overwrites the earlier
            // one's.
            mUnitMap.put(dataSource.chartDetailName, dataSource.unitName);
        }
    }

    public void setChartBean(ReportModule.ReportChartsBean chartsBean) {
        mChartsBean = chartsBean;
        isStack = mChartsBean.stripAttribute == 1;
    }

    /**
     * Runs from the constructor, after MarkerView has inflated the layout, and binds the adapter
     * to the shared mMarkerList.
     */
    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvName = (TextView) findViewById(R.id.tv_name);
        llTop = findViewById(R.id.ll_top);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mChartMarkerAdapter = new ChartMarkerAdapter(mMarkerList);
        recyclerView.setAdapter(mChartMarkerAdapter);
    }

    // 每次MarkView 显示时会调用 refreshContent 方法，一般会在此方法中更改TextView的显示内容
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Clearing first stops rows from the previous highlight from accumulating. Each branch
        // below then adds its rows and calls setNewData.
        mMarkerList.clear();
        Chart chartView = getChartView();
        if (chartView instanceof BarChart) {
            refreshBarContent(e, chartView);
        } else if (chartView instanceof LineChart) {
            refreshLineContent(e, chartView);
        } else if (chartView instanceof PieChart) {
            refreshPieContent(e, chartView);
        }else if(chartView instanceof CombinedChart){
            refreshCombineContent(e,chartView);
        }
        // The base call measures and lays out the view, so it comes after the rows and title are
        // set; getOffset then sees the new size.
        super.refreshContent(e, highlight);
    }

    private void refreshBarContent(Entry e, Chart chartView) {
        // For a stacked bar, the touched entry carries one y value per segment. Labels and colors
        // come from the first data set and units from segment index; for example, yVals {3, 5}
        // yields two rows, stackLabels[0]=3 and stackLabels[1]=5.
        if (isStack){
            BarEntry barEntry = (BarEntry) e;
            float[] yVals = barEntry.getYVals();
            BarChart barChart = (BarChart) chartView;
            BarData barData = barChart.getBarData();
            List<IBarDataSet> dataSets = barData.getDataSets();
            //显示堆叠数据最好自定义MarkerView
            String[] stackLabels = dataSets.get(0).getStackLabels();
            List<Integer> colors = dataSets.get(0).getColors();
            for (int i = 0; i < yVals.length; i++) {
                mMarkerList.add(new ChartMarker(stackLabels[i], yVals[i], colors.get(i), mUnitList.get(i)));
            }
        }else{
            BarChart barChart = (BarChart) chartView;
            BarData barData = barChart.getBarData();
            List<IBarDataSet> dataSets = barData.getDataSets();
            // Reads each data set's entry at list position x, which requires one entry per x index
            // in order. A highlight at x=2.0 reads the third entry of every data set.
            for (int i = 0; i < dataSets.size(); i++) {
                BarDataSet dataSet = (BarDataSet) dataSets.get(i);
                int color = dataSet.getColor();
                String name = dataSet.getLabel();
                List<BarEntry> entries = dataSet.getEntries();
                int xIndex = (int) e.getX();
                float y = entries.get(xIndex).getY();
                mMarkerList.add(new ChartMarker(name, y, color, mUnitList.get(i)));
            }
        }
        llTop.setVisibility(VISIBLE);
        // Casting truncates the x value, so 2.0 becomes 2, the index into the category labels.
        int xIndex = (int) e.getX();
        List<String> datas = mXDataSource.datas;
        tvName.setText(datas.get(xIndex));
        mChartMarkerAdapter.setNewData(mMarkerList);
    }

    private void refreshCombineContent(Entry e, Chart chartView) {
        CombinedChart chart = (CombinedChart) chartView;
        CombinedData combinedData = chart.getCombinedData();
        //1. 处理bar data
        if (isStack) {
            //显示堆叠数据最好自定义MarkerView
            int i = 0;
            // Stacked bars in a combined chart take their values from the raw strings in
            // mYValueMap rather than from chart data. Float.parseFloat throws
            // NumberFormatException on text that isn't a number.
            for (Map.Entry<String, ReportDataSource> map : mYValueMap.entrySet()) {
                int xIndex = (int) e.getX();
                ReportDataSource dataSource = map.getValue();
                float y = Float.parseFloat(dataSource.datas.get(xIndex));
                String name = dataSource.chartDetailName;
                // Colors are matched to series by iteration position, so colorList needs at least
                // as many entries as the map has series.
                int color = ChartHelper.rgb(mChartsBean.colorList.get(i));
                mMarkerList.add(new ChartMarker(name, y, color, dataSource.unitName));
                i++;
            }
        } else {
            BarData barData = combinedData.getBarData();
            // getBarData is null when the combined chart has no bar layer, in which case no bar
            // rows are added.
            if (barData != null) {
                List<IBarDataSet> dataSets = barData.getDataSets();
                for (int i = 0; i < dataSets.size(); i++) {
                    BarDataSet dataSet = (BarDataSet) dataSets.get(i);
                    int color = dataSet.getColor();
                    String name = dataSet.getLabel();
                    List<BarEntry> entries = dataSet.getEntries();
                    int xIndex = (int) e.getX();
                    float y = entries.get(xIndex).getY();
                    // The unit is looked up by data set label and is null when no series with that
                    // chartDetailName was registered.
                    mMarkerList.add(new ChartMarker(name, y, color, mUnitMap.get(name)));
                }
            }
        }
        //2. 处理line data
        LineData lineData = combinedData.getLineData();
        // Line rows are appended after bar rows, so bars always list first in the popup.
        if (lineData != null) {
            List<ILineDataSet> dataSets1 = lineData.getDataSets();
            for (int i = 0; i < dataSets1.size(); i++) {
                LineDataSet dataSet = (LineDataSet) dataSets1.get(i);
                int color = dataSet.getColor();
                String name = dataSet.getLabel();
                List<Entry> entries1 = dataSet.getEntries();
                int xIndex = (int) e.getX();
                float y = entries1.get(xIndex).getY();
                mMarkerList.add(new ChartMarker(name, y, color, mUnitMap.get(name)));
            }
        }
        llTop.setVisibility(VISIBLE);
        int xIndex = (int) e.getX();
        List<String> datas = mXDataSource.datas;
        tvName.setText(datas.get(xIndex));
        mChartMarkerAdapter.setNewData(mMarkerList);
    }

    /**
     * Produces a single row for the touched slice, with its color taken from the slice's index
     * within the data set. This path sets no unit and leaves the title and top bar untouched.
     */
    private void refreshPieContent(Entry e, Chart chartView) {
        PieEntry pieEntry = (PieEntry) e;
        PieChart pieChart = (PieChart) chartView;
        PieData pieData = pieChart.getData();
        PieDataSet dataSet = (PieDataSet) pieData.getDataSet();
        int color = dataSet.getColor(dataSet.getEntryIndex(pieEntry));
        //TODO 单独设置单位
        String name = pieEntry.getLabel();
        float y = pieEntry.getY();
        mMarkerList.add(new ChartMarker(name, y, color));
        mChartMarkerAdapter.setNewData(mMarkerList);
    }

    /**
     * Works like the non-stacked bar path: one row per line data set, valued at list position x
     * and given the unit at the same index.
     */
    private void refreshLineContent(Entry e, Chart chartView) {
        LineChart lineChart = (LineChart) chartView;
        LineData lineData = lineChart.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(i);
            int color = dataSet.getColor();
            String name = dataSet.getLabel();
            List<Entry> entries = dataSet.getEntries();
            int xIndex = (int) e.getX();
            float y = entries.get(xIndex).getY();
            mMarkerList.add(new ChartMarker(name, y, color, mUnitList.get(i)));
        }
        llTop.setVisibility(VISIBLE);

        int xIndex = (int) e.getX();
        List<String> datas = mXDataSource.datas;
        tvName.setText(datas.get(xIndex));
        mChartMarkerAdapter.setNewData(mMarkerList);
    }

    @Override
    public MPPointF getOffset() {
        // The offset object is created on the first call and updated from the current measured
        // size on every call. With width 200 and height 80, the marker is drawn 100 to the left of the
        // point and 80 above it.
        if (mOffset == null) {
            // 水平居中，显示在选中点的上方
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        mOffset.x = -(getWidth() / 2);
        mOffset.y = -getHeight();

        return mOffset;
    }


}
