/*
 * Binds each ChartMarker to a legend row that shows the name, the value with an optional unit, and
 * a dot tinted with the marker's color.
 */
package com.alnoto.chart.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.ChartMarker;

import java.util.List;

/**
 * 图表标记
 */
public class ChartMarkerAdapter extends BaseQuickAdapter<ChartMarker, BaseViewHolder> {
    public ChartMarkerAdapter(List<ChartMarker> data) {
        super(R.layout.item_chart_marker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartMarker item) {
        // The unit is appended only when it is non-empty, so value "12" with unit "%" shows "12%",
        // and with a null unit shows "12".
        helper.setText(R.id.tv_index_name, item.indexName)
                .setText(R.id.tv_index_value, item.indexValue + (TextUtils.isEmpty(item.unit) ? "" : item.unit));
        ImageView ivDot = helper.getView(R.id.iv_index_dot);
        // mutate() gives this dot its own drawable state, so setColor does not tint other rows
        // that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) ivDot.getBackground().mutate();
        drawable.setColor(item.color);
    }
}
