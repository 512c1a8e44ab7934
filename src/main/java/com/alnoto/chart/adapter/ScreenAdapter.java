/*
 * Draws a row of screen tabs that share the screen width evenly, each with a name colored by its
 * isSelect flag and an arrow rotated by its isExpand flag. The state lives on the ReportScreen
 * items, so callers change those flags and then notify the adapter to update the look.
 */
package com.alnoto.chart.adapter;

import android.graphics.Color;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.ReportScreen;
import com.alnoto.utils.Utils;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<ReportScreen, BaseViewHolder> {
    public ScreenAdapter(List<ReportScreen> reportScreens) {
        super(R.layout.item_screen, reportScreens);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportScreen item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Integer division of the screen width by the item count; for example 1080 px over 4 tabs
        // gives 270 px each, and any remainder pixels stay unused.
        lp.width = Utils.getScreenWidth(mContext) / mData.size();
        helper.setText(R.id.tv_name, item.screenName);
        setArrowExpand(helper, item);
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isSelect ? "#4278BE" : "#32383D"));
    }

    private void setArrowExpand(BaseViewHolder helper, ReportScreen item) {
        boolean isExpand = item.isExpand;
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Animates over 200 ms to 180 degrees when expanded and back to 0 when collapsed; an arrow
        // already at the target angle shows no visible turn.
        ViewCompat.animate(ivArrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(isExpand ? 180f : 0f).start();
    }
}
