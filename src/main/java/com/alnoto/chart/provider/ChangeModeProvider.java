/*
 * Renders a report row whose charts can be cycled, one at a time, by tapping an icon, all drawn
 * into the same chart container. A row is bound only the first time its position is seen since the
 * last refresh. Binding fills the titles, draws the first chart, and installs a click listener
 * that steps through the row's charts, updating the icon and the unit labels before each redraw.
 * The chart index is one field shared by every row this provider binds, and the request parameters
 * come from the last refresh call.
 */
package com.alnoto.chart.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.fonts.MDFontsUtils;
import com.alnoto.chart.process.ChartDisplayProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可切換圖表展示模式
 *
 */
public class ChangeModeProvider extends BaseItemProvider<ReportModule, BaseViewHolder> {

    /**
     * Position in reportCharts of the chart last shown after a tap. Neither refresh nor a new row
     * resets it, so switching one row continues from wherever another row left off.
     */
    private int index;
    /**
     * Adapter positions already bound since the last refresh. convert skips these, so a position
     * bound again keeps whatever its views already show.
     */
    private List<Integer> mDisplayList = new ArrayList<>();
    /**
     * Request parameters handed to every chart process call; null until refresh is first called.
     */
    private HashMap<String, Object> mRequestMap;

    /**
     * Clears the bound positions so every row draws again, using the new map, the next time it is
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

        // setGone shows the view when its flag is true, so the chart title is visible only when it
        // has text.
        helper.setGone(R.id.tv_chart_title, !TextUtils.isEmpty(item.title));

        if (TextUtils.isEmpty(item.content)) {

            helper.setGone(R.id.tv_content, false);

        } else {

            helper.setGone(R.id.tv_content, true);

            helper.setText(R.id.tv_content, item.content);
        }

        // The first chart is drawn at first, which matches index starting at 0. An empty
        // reportCharts list throws here.
        ReportModule.ReportChartsBean chartsBean = item.reportCharts.get(0);

        // One process per bind. The click listener below captures it, so every switch redraws into
        // the same chart_parent container.
        ChartDisplayProcess displayProcess = new ChartDisplayProcess(mContext, helper.getView(R.id.chart_parent));

        // The unit callback is installed before process runs, so it is in place when this chart's
        // data loads.
        convertUnit(chartsBean, helper, displayProcess);

        displayProcess.process(chartsBean, mRequestMap);

        helper.setGone(R.id.tv_change, true);

        TextView tv = helper.getView(R.id.tv_change);

        // The icon is the current chart type's glyph from the icon font that MDFontsUtils applies.
        tv.setText(getFonts(chartsBean.chartType));

        tv.setTextColor(Color.parseColor("#1890FF"));

        MDFontsUtils.setOcticons(tv);

        tv.setOnClickListener(v -> {

            // Wraps to the start. With three charts and index 2, index becomes -1 and the
            // pre-increment below picks chart 0. With one chart, every tap redraws chart 0.
            if (index >= item.reportCharts.size() - 1) {
                index = -1;
            }

            ReportModule.ReportChartsBean chartsBeanChange = item.reportCharts.get(++index);

            tv.setText(getFonts(chartsBeanChange.chartType));

            convertUnit(chartsBeanChange, helper, displayProcess);

            displayProcess.process(chartsBeanChange, mRequestMap);

        });

    }

    /**
     * Only chart types 1 to 4 get a unit label. Once data arrives, the first data source's
     * unitName goes under the chart for type 2 and above it otherwise, and both labels hide when
     * the unit is empty. Other types hide both labels at once without installing a callback.
     */
    private void convertUnit(ReportModule.ReportChartsBean chartsBean, BaseViewHolder helper, ChartDisplayProcess displayProcess) {

        final int chartType = chartsBean.chartType;

        if (chartType == 1

                || chartType == 2

                || chartType == 3

                || chartType == 4) {

            displayProcess.setCallback(dataSources -> {

                String unitName = null;

                // Only the first entry in map order is read; the loop breaks right after it.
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

    /**
     * Maps chart types 0 to 4 to their icon glyphs; any other type yields an empty string and so
     * no icon.
     */
    private String getFonts(int type) {

        String font = "";

        switch (type) {

            case 0:
                font = "\ue65c";
                break;

            case 1:
                font = "\ue65e";
                break;

            case 2:
                font = "\ue65f";
                break;

            case 3:
                font = "\ue65d";
                break;

            case 4:
                font = "\ue659";
                break;
        }

        return font;

    }

    @Override
    public int viewType() {
        // View type 1 sets these rows apart from SingleModeProvider (0) and
        // CombinationModeProvider (2), which share the same layout.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.provider_module;
    }
}
