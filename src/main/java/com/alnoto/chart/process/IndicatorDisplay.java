/*
 * Shows an IndicatorView in place of a chart. bindCharData passes the series map, axis item and
 * chart settings straight to the view, and the view is laid out full width and as tall as its
 * content, with 16dp side margins.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.view.IndicatorView;
import com.alnoto.http.utils.DensityUtils;

import java.util.LinkedHashMap;

public class IndicatorDisplay extends ChartDisplay {

    private IndicatorView indicatorView;

    public IndicatorDisplay(Context context, ViewGroup parentView) {
        super(context, parentView);
        indicatorView = new IndicatorView(mContext);
    }

    @Override
    protected View getChartView() {
        return indicatorView;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dp2px(mContext, 16);
        params.rightMargin = DensityUtils.dp2px(mContext, 16);
        return params;
    }

    @Override
    protected void bindCharData(LinkedHashMap<String, ReportDataSource> datas, ReportDataSource axisItem, ReportModule.ReportChartsBean reportChartsBean) {
        // All parsing and drawing of the bound data happens inside IndicatorView.
        indicatorView.setData(datas, axisItem, reportChartsBean);
    }

    @Override
    protected void initChart() {

    }
}
