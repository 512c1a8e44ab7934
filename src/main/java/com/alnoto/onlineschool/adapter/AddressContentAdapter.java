/*
 * Binds each Address to a cell that shows its name on a rounded, outlined background, with the
 * fill and text colour set by the model's isSelect flag.
 */
package com.alnoto.onlineschool.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.onlineschool.entity.Address;

import java.util.List;

/**
 * 地址选择Adapter
 */

public class AddressContentAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressContentAdapter(List<Address> data) {
        super(R.layout.item_address_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Address model) {
        holder.setText(R.id.tv_name, model.getName());

        //设置背景
        Drawable drawable = new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(mContext, 4))
                .setStrokeColor(Color.parseColor("#4278BE")).setStrokeWidth(DensityUtils.dp2px(mContext, 0.5f))
                .setSolidColor(Color.parseColor(!model.isSelect ? "#F1F7FD" : "#4278BE"))
                .build();
        // The background drawable is rebuilt on every bind, so a recycled cell always matches the
        // current isSelect value instead of keeping the state of the last item it showed.
        holder.getView(R.id.tv_name).setBackground(drawable);
        // Selected cells get white text on a solid blue fill; unselected cells get grey text on a
        // pale fill. The outline colour is the same in both states.
        holder.setTextColor(R.id.tv_name, Color.parseColor(model.isSelect ? "#FFFFFF" : "#75829B"));
    }

}
