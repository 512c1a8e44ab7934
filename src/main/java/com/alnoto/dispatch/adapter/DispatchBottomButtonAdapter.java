/*
 * Binds bottom action buttons as fixed-width list items, styling the first one as the primary
 * button and loading an optional icon for each. The host sets the width through setItemWidth
 * before rows are bound. convert then applies that width to each item's layout params and picks
 * colours and background by adapter position. It sets the title and either fetches the icon with
 * Glide or hides the icon view.
 */
package com.alnoto.dispatch.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.dispatch.entity.DispatchButton;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.Utils;

import java.util.List;

public class DispatchBottomButtonAdapter extends BaseQuickAdapter<DispatchButton, BaseViewHolder> {

    /**
     * Width written into every item's layout params; the default -1 equals MATCH_PARENT, so until
     * setItemWidth is called each button fills the row.
     */
    private int itemWidth = -1;

    public DispatchBottomButtonAdapter(List<DispatchButton> data) {
        super(R.layout.item_bottom_button, data);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchButton item) {
        // Position 0 gets white text on the blue background, and every later position gets gray
        // text on the gray background.
        int adapterPosition = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        helper.itemView.setLayoutParams(layoutParams);
        helper.setTextColor(R.id.tv_name, Color.parseColor(adapterPosition == 0 ? "#FFFFFF" : "#666666"));
        helper.setBackgroundRes(R.id.container, adapterPosition == 0 ? R.drawable.shape_blue_round4_bg : R.drawable.shape_gray_round4_bg);
        helper.setText(R.id.tv_name, Utils.getValidText(item.itemsTitle));
        // The icon shows only when the flag is set and a URL is present; otherwise the icon view
        // is hidden so the title takes the space.
        if (item.icon && !TextUtils.isEmpty(item.iconUrl)) {
            helper.setGone(R.id.iv_icon, true);
            // The icon is requested at 11dp converted to pixels for the current screen density, so
            // it keeps the same physical size on every screen.
            int dp2px = DensityUtils.dp2px(mContext, 11);
            Glide.with(mContext).load(item.iconUrl).override(dp2px).
                    into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            helper.setImageDrawable(R.id.iv_icon, resource);
                        }
                    });
        } else {
            helper.setGone(R.id.iv_icon, false);
        }
    }
}
