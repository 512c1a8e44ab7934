/*
 * Picks the ChartDisplay subclass for a chart's chartType and runs it against one parent, or runs
 * one CombineDisPlay over several charts. Both paths add the views first, then attach the
 * callback, then request data, since requestChartData skips an empty parent. Each call builds a
 * new display, and addChildOfParent clears whatever the parent held.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.view.ViewGroup;

import com.alnoto.chart.ChartRequestCallBack;
import com.alnoto.chart.entity.ReportModule;

import java.util.HashMap;
import java.util.List;

/**
 * chartType
 * 0饼 1柱状 2条形 3、4折线 5指标
 */
public class ChartDisplayProcess {

    private Context context;
    private ViewGroup parent;
    private ChartRequestCallBack mChartRequestCallBack;

    public ChartDisplayProcess(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void setCallback(ChartRequestCallBack requestCallBack) {
        mChartRequestCallBack = requestCallBack;
    }

    public void process(ReportModule.ReportChartsBean chartsBean, HashMap<String, Object> requestMap) {
        ChartDisplay chartDisplay = getChartDisplay(chartsBean);
        // An unknown chartType yields null, and then nothing is shown or requested.
        if (chartDisplay == null) return;
        chartDisplay.addChildOfParent();
        chartDisplay.setChartRequestCallBack(mChartRequestCallBack);
        chartDisplay.requestChartData(chartsBean, requestMap);
    }

    private ChartDisplay getChartDisplay(ReportModule.ReportChartsBean chartsBean) {
        ChartDisplay chartDisplay = null;
        // Types 3 and 4 share LineChartDisplay and differ only in the boolean passed to it.
        switch (chartsBean.chartType) {

            case 0:
                chartDisplay = new PieChartDisplay(context, parent);
                break;
            case 1:
                chartDisplay = new BarChartDisplay(context, parent);
                break;
            case 2:
                chartDisplay = new HorizontalBarChartDisplay(context, parent);
                break;
            case 3:
                chartDisplay = new LineChartDisplay(context, parent, false);
                break;
            case 4:
                chartDisplay = new LineChartDisplay(context, parent, true);
                break;
            case 5:
                chartDisplay = new IndicatorDisplay(context, parent);
                break;

        }

        return chartDisplay;
    }

    public void processCombine(List<ReportModule.ReportChartsBean> chartsBean, HashMap<String, Object> requestMap) {

        CombineDisPlay chartDisplay = new CombineDisPlay(context, parent);

        chartDisplay.addChildOfParent();
        chartDisplay.setChartRequestCallBack(mChartRequestCallBack);
        // The count equals the number of charts, each of which gets its own requestChartData call
        // with the same requestMap.
        chartDisplay.setCombineCount(chartsBean.size());

        for (ReportModule.ReportChartsBean next : chartsBean) {
            chartDisplay.requestChartData(next, requestMap);
        }
    }
}
