/*
 * Serves as the base for each chart type. It owns the parent ViewGroup's children and the request
 * that fills the chart, while subclasses supply the chart view, its layout params, its setup and
 * the data binding. addChildOfParent must run before requestChartData: it puts the chart view at
 * index 0 and a loading view at index 1, and requestChartData returns at once on an empty parent.
 * A successful response removes the loading view, splits the sources into the x-axis source and
 * the series, then calls bindCharData and the callback. A null, empty or failed response, or any
 * source without data, replaces everything with the empty view.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnoto.R;
import com.alnoto.chart.ChartRequestCallBack;
import com.alnoto.chart.biz.ReportBiz;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportDataSourceList;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.http.adapter.ObserverAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class ChartDisplay {
    protected Context mContext;
    private ViewGroup mParent;
    private ChartRequestCallBack mChartRequestCallBack;

    public ChartDisplay(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    public void setChartRequestCallBack(ChartRequestCallBack chartRequestCallBack) {
        this.mChartRequestCallBack = chartRequestCallBack;
    }

    /**
     * 请求对应的图表数据
     */
    public void requestChartData(ReportModule.ReportChartsBean chartsBean, HashMap<String, Object> requestMap) {
        // Without a child the chart view was never added, so nothing is requested.
        if ( mParent == null || mParent.getChildCount() == 0) return;

        HashMap<String, Object> data = new HashMap<>();
        data.put("id", chartsBean.id);
        // With a null requestMap the body carries only the chart id and no params key.
        if (requestMap != null) {
            data.put("params", requestMap);
        }

        ReportBiz.getReportChartData(data).subscribe(
                new ObserverAdapter<ReportDataSourceList>() {
                    @Override
                    public void onNext(ReportDataSourceList list) {
                        if (list == null || null == list.reportDataSourceList || list.reportDataSourceList.size() == 0) {
                            showEmptyView();
                            return;
                        }
                        closeLoadingView();

                        ReportDataSource dateSource = null;
                        LinkedHashMap<String, ReportDataSource> allSources = new LinkedHashMap<>();

                        // The first source with null or empty datas stops the scan and shows the
                        // empty view, even if other sources have data.
                        boolean isNullData = false;
                        for (ReportDataSource next : list.reportDataSourceList) {
                            if (next.datas == null || next.datas.isEmpty()) {
                                isNullData = true;
                                break;
                            }
                            //0为横轴数据
                            if (next.dataAxis == 0) {
                                // If several sources have dataAxis 0, the last one becomes the
                                // date source.
                                dateSource = next;
                            } else {
                                // Keyed by chartDetailId in response order; a repeated id replaces
                                // the earlier source but keeps its original position.
                                allSources.put(next.chartDetailId, next);
                            }
                        }
                        if (isNullData) {
                            showEmptyView();
                        } else {
                            bindCharData(allSources, dateSource, chartsBean);

                            // Runs after bindCharData, so the callback receives the same map the
                            // chart was drawn from.
                            if (mChartRequestCallBack != null) mChartRequestCallBack.onResult(allSources);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showEmptyView();
                    }
                }
        );
    }

    public void addChildOfParent() {
        if ( mParent == null) return;

        if (mParent.getChildCount() > 0) {
            mParent.removeAllViews();
        }
        // Added before initChart and the loading view, so the chart view is child 0 and the
        // loading view becomes child 1.
        mParent.addView(getChartView(), getLayoutParams());

        initChart();

        showLoadingView();
    }

    public void showLoadingView() {
        if ( mParent == null) return;

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_chart_loading, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        mParent.addView(view);
    }

    public void closeLoadingView() {
        if ( mParent == null) return;

        // Relies on the loading view sitting at index 1 behind the chart; with fewer than two
        // children nothing is removed.
        if (mParent.getChildCount() >= 2) {
            mParent.removeViewAt(1);
        }
    }

    private void showEmptyView() {

        if ( mParent == null) return;

        // The chart view is removed too, so afterwards the parent holds only the empty view.
        if (mParent.getChildCount() > 0) {
            mParent.removeAllViews();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_chart_empty, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        mParent.addView(view);
    }



    protected abstract void initChart();

    protected abstract View getChartView();

    protected abstract void bindCharData(LinkedHashMap<String, ReportDataSource> allSources, ReportDataSource dateSource, ReportModule.ReportChartsBean chartsBean);

    protected abstract ViewGroup.LayoutParams getLayoutParams();

}
