/*
 * Lays out the order-pool filter tabs as equal-width cells in one row, colours the selected tab
 * and turns each tab's arrow to match its expanded state.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.utils.Utils;
import com.alnoto.work.entity.PoolScreen;

import java.util.List;

public class PoolScreenAdapter extends BaseQuickAdapter<PoolScreen, BaseViewHolder> {


    public PoolScreenAdapter(List<PoolScreen> data) {
        super(R.layout.item_screen, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoolScreen item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Each cell gets an equal share of the screen width by integer division, so 1080 px over 4
        // tabs gives 270 px each and any remainder is dropped. convert runs only for existing
        // items, so the size is never zero here.
        layoutParams.width = Utils.getScreenWidth(mContext) / mData.size();
        helper.setText(R.id.tv_name, item.screenName);
        setArrowExpand(helper, item);
        // The selected tab uses the blue colour and the others use the dark one.
        helper.setTextColor(R.id.tv_name, Color.parseColor(item.isSelect ? "#4278BE" : "#32383D"));
    }


    /**
     * Animates the arrow over 200 ms to 180° when the tab is expanded and back to 0° otherwise;
     * because it runs on every bind, rebinding after a state change turns the arrow.
     */
    private void setArrowExpand(BaseViewHolder helper, PoolScreen item) {
        boolean isExpand = item.isExpand;
        ViewCompat.animate(helper.<ImageView>getView(R.id.iv_arrow))
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(isExpand ? 180F : 0F)
                .start();
    }


}
