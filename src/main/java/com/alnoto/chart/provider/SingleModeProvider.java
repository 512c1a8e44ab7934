/*
 * Renders a report row that shows only the first chart of the module, with its title, an optional
 * description and a unit label. Each position is bound once until refresh clears the record and
 * supplies the request map used when the chart loads its data. The unit label is set through a
 * callback registered before the chart process starts.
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
 * 單一圖表展示模式
 *
 */

public class SingleModeProvider extends BaseItemProvider<ReportModule, BaseViewHolder> {

    /**
     * Positions bound since the last refresh; a repeated bind of the same position does nothing.
     */
    private List<Integer> mDisplayList = new ArrayList<>();
    /**
     * Null until refresh is first called; passed unchanged to the chart process.
     */
    private HashMap<String, Object> mRequestMap;

    /**
     * Call before rebinding with new request parameters so every row draws again.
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

        // The chart title is shown only when it has text, and the description view below follows
        // the same rule.
        helper.setGone(R.id.tv_chart_title, !TextUtils.isEmpty(item.title));

        if (TextUtils.isEmpty(item.content)) {

            helper.setGone(R.id.tv_content, false);

        } else {

            helper.setGone(R.id.tv_content, true);

            helper.setText(R.id.tv_content, item.content);
        }

        // Only the first chart is used; an empty reportCharts list throws
        // IndexOutOfBoundsException.
        ReportModule.ReportChartsBean chartsBean = item.reportCharts.get(0);

        // A new process per bind, drawing into the row's chart_parent container.
        ChartDisplayProcess displayProcess = new ChartDisplayProcess(mContext,helper.getView(R.id.chart_parent));

        convertUnit(chartsBean, helper, displayProcess);

        displayProcess.process(chartsBean, mRequestMap);

    }

    /**
     * For types 1 to 4, waits for the loaded data and reads the unitName of the first data source
     * in map order. An empty unit hides both labels, type 2 shows the unit in the bottom label,
     * and types 1, 3 and 4 show it in the top label. Any other type hides both labels at once and
     * installs no callback.
     */
    private void convertUnit(ReportModule.ReportChartsBean chartsBean, BaseViewHolder helper, ChartDisplayProcess displayProcess) {

        final int chartType = chartsBean.chartType;

        if (chartType == 1

                || chartType == 2

                || chartType == 3

                || chartType == 4) {

            displayProcess.setCallback(dataSources -> {

                String unitName = null;

                for (Map.Entry<String, ReportDataSource> reportData : dataSources.entrySet()) {
                    unitName = reportData.getValue().unitName;
                    break;
                }

                if (TextUtils.isEmpty(unitName)) {

                    helper.setGone(R.id.tv_top_unit, false);
                    helper.setGone(R.id.tv_bottom_unit, false);

                } else {

                    if (chartType == 2) {

                        helper.setText(R.id.tv_bottom_unit, "单位：" + unitName);
                        helper.setGone(R.id.tv_bottom_unit, true);
                        helper.setGone(R.id.tv_top_unit, false);

                    } else {

                        helper.setText(R.id.tv_top_unit, "单位：" + unitName);
                        helper.setGone(R.id.tv_top_unit, true);
                        helper.setGone(R.id.tv_bottom_unit, false);

                    }

                }

            });

        } else {
            helper.setGone(R.id.tv_top_unit, false);
            helper.setGone(R.id.tv_bottom_unit, false);
        }

    }

    @Override
    public int viewType() {
        // View type 0 marks single-chart rows; ChangeModeProvider uses 1 and
        // CombinationModeProvider uses 2.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.provider_module;
    }
}
