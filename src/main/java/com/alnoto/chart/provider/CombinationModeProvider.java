/*
 * Renders a report row where processCombine merges all of its charts into one, with the unit
 * labels placed by data axis. A position is bound once until refresh clears the record. The
 * request map from refresh is passed to the chart process.
 */
package com.alnoto.chart.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.process.ChartDisplayProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 單圖聯合模式
 *
 */

public class CombinationModeProvider extends BaseItemProvider<ReportModule, BaseViewHolder> {

    /**
     * Positions bound since the last refresh; convert returns early for these.
     */
    private List<Integer> mDisplayList = new ArrayList<>();
    private HashMap<String, Object> mRequestMap;

    /**
     * Clears the bound positions so each row redraws with the new request map when it is next
     * bound.
     */
    public void refresh(HashMap<String, Object> requestMap) {
        mDisplayList.clear();
        mRequestMap = requestMap;
    }

    @Override
    public void convert(BaseViewHolder helper, ReportModule item, int position) {

        if (mDisplayList.contains(position)) {
            return;
        }

        // 標記已處理
        mDisplayList.add(position);

        helper.setText(R.id.tv_title, item.name);

        helper.setText(R.id.tv_chart_title, item.title);

        helper.setGone(R.id.tv_chart_title, !TextUtils.isEmpty(item.title));

        if (TextUtils.isEmpty(item.content)) {

            helper.setGone(R.id.tv_content, false);

        } else {

            helper.setGone(R.id.tv_content, true);

            helper.setText(R.id.tv_content, item.content);
        }

        // A new process per bind; the unit callback is installed on it before processCombine runs.
        ChartDisplayProcess displayProcess = new ChartDisplayProcess(mContext, helper.getView(R.id.chart_parent));

        convertUnit(helper, displayProcess);

        // Every chart of the row is passed in, not just the first.
        displayProcess.processCombine(item.reportCharts, mRequestMap);

    }

    /**
     * For each data source, axis 1 fills the top unit label and axis 2 the top-right one; other
     * axis values are ignored. When several sources share an axis, the last one in map order wins.
     * The text is set even when the unit is empty, but the label is then hidden.
     */
    private void convertUnit(BaseViewHolder helper, ChartDisplayProcess displayProcess) {

        displayProcess.setCallback(dataSources -> {

            for (Map.Entry<String, ReportDataSource> reportData : dataSources.entrySet()) {

                ReportDataSource data = reportData.getValue();

                if (data.dataAxis == 1) {

                    helper.setText(R.id.tv_top_unit, "单位：" + data.unitName);
                    helper.setGone(R.id.tv_top_unit, !TextUtils.isEmpty(data.unitName));

                } else if (data.dataAxis == 2) {

                    helper.setText(R.id.tv_top_right_unit, "单位：" + data.unitName);
                    helper.setGone(R.id.tv_top_right_unit, !TextUtils.isEmpty(data.unitName));

                }

            }

        });

    }

    @Override
    public int viewType() {
        // View type 2 routes combined-chart rows to this provider.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.provider_module;
    }
}
