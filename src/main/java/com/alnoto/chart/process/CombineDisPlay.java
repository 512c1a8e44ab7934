/*
 * Draws one combined bar-and-line chart whose parts arrive through several bindCharData calls on
 * the same instance. setCombineCount must be called first with the number of calls to expect. Each
 * call converts its series to floats, has CombinedChartManager build bar or line data from them,
 * and stores the result in the shared mCombinedData. mCurrentPosition counts the calls: the first
 * call sets the zoom, and only the call that makes it equal mCombineCount sets the x axis,
 * attaches the data and redraws.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.manager.CombinedChartManager;
import com.alnoto.chart.view.marketview.MyMarkView;
import com.alnoto.http.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CombineDisPlay extends ChartDisplay {

    private CombinedChart chart;
    private CombinedData mCombinedData;

    /**
     * Number of bindCharData calls expected before the chart is drawn; it is compared against
     * mCurrentPosition.
     */
    private int mCombineCount; //数据组合的个数
    /**
     * Incremented at the start of every bind call and never reset in this class, so it matches
     * mCombineCount exactly once.
     */
    private int mCurrentPosition; //当前的位置

    private CombinedChartManager mCombineChartManager;

    private MyMarkView mMarkView;

    public CombineDisPlay(Context context, ViewGroup parentView) {
        super(context, parentView);
        chart = new CombinedChart(context);
    }

    public void setCombineCount(int combineCount) {
        this.mCombineCount = combineCount;

    }

    @Override
    protected View getChartView() {
        return chart;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 350));
        return params;
    }

    @Override
    protected void initChart() {

        mCombinedData = new CombinedData();

        mCombineChartManager = new CombinedChartManager(chart);
        mCombineChartManager.initChart();

        mMarkView = new MyMarkView(mContext);
        mMarkView.setChartView(chart);
        chart.setMarker(mMarkView);
    }

    @Override
    protected void bindCharData(LinkedHashMap<String, ReportDataSource> datas, ReportDataSource axisItem, ReportModule.ReportChartsBean reportChartsBean) {
        mCurrentPosition++;

        final List<String> labels = new ArrayList<>();
        List<List<Float>> entiresList = new ArrayList<>();

        boolean isRightAxis = false;

        for (Map.Entry<String, ReportDataSource> entry : datas.entrySet()) {
            ReportDataSource reportDataSource = entry.getValue();
            labels.add(reportDataSource.chartDetailName);

            // Overwritten for each series, so after the loop it reflects only the last series in
            // map order.
            if(reportDataSource.dataAxis == 1) {
                isRightAxis = true;
            } else {
                isRightAxis = false;
            }

            List<Float> entries = new ArrayList<>();
            for(String data : reportDataSource.datas) {
                // Throws NumberFormatException if a value is not numeric.
                entries.add(Float.parseFloat(data));
            }

            entiresList.add(entries);
        }

        // Zoom factor that fits about 15 axis points on screen, e.g. 30 points give 2. It is
        // applied only on the first call, so later parts don't zoom again.
        float itemWidth = axisItem.datas.size() / 15f;
        if (mCurrentPosition == 1) {
            chart.zoom(itemWidth, 1, 0, 0);
        }


        // Type 1 builds bars and type 3 builds lines; any other type adds nothing but still counts
        // toward mCombineCount.
        if(reportChartsBean.chartType == 1) {
            BarData data = mCombineChartManager.getBarData(entiresList, labels, isRightAxis,  reportChartsBean, axisItem);
            mCombineChartManager.setBarTypeCount(entiresList.size());
            // The last argument is true when more than one series is shown.
            mCombineChartManager.setAxisMum(reportChartsBean, axisItem, entiresList.size() == 1 ? false: true);
            mCombinedData.setData(data);
            mMarkView.setChartBean(reportChartsBean);
        } else if (reportChartsBean.chartType == 3) {
            LineData data = mCombineChartManager.getLineData(entiresList, labels, isRightAxis, reportChartsBean);
            mCombineChartManager.setLineTypeCount(entiresList.size());
            mCombinedData.setData(data);
        }

        mMarkView.setChartData(datas, axisItem);





        // Only the last expected call attaches the accumulated data and redraws; earlier calls
        // just fill mCombinedData.
        if(mCurrentPosition == mCombineCount) {

            mCombineChartManager.setXAxis(axisItem);
            chart.setData(mCombinedData);
            chart.invalidate();
        }


    }


}
