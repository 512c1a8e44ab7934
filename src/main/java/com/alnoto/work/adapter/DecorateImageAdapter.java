/*
 * Each cell binds one ImageBean: Glide loads its url center-cropped with a RoundTransform, and the
 * name line is filled from conName. The click listener builds its url list from mData at tap time,
 * not at bind time, so the preview gets the adapter's current pictures in data order. The index it
 * opens at is the holder's current adapter position.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.widget.RoundTransform;
import com.alnoto.work.entity.RegisterCompanyInfo;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoration document pictures, each with its name under it (hidden when there is none). A tap
 * opens the preview of all the adapter's pictures at the tapped one.
 */
public class DecorateImageAdapter extends BaseQuickAdapter<RegisterCompanyInfo.ImageBean, BaseViewHolder> {

    public DecorateImageAdapter(List<RegisterCompanyInfo.ImageBean> data) {
        super(R.layout.item_decorate_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterCompanyInfo.ImageBean item) {
        // The options are built again for each bound cell and hold the context that the adapter
        // has at bind time.
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundTransform(mContext, 5));
        Glide.with(mContext).load(item.url).apply(options).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.conName);
        helper.setGone(R.id.tv_name, !TextUtils.isEmpty(item.conName));
        // The list has one entry per item, including items with a null url, so each url keeps its
        // item's index in the data.
        helper.itemView.setOnClickListener(v -> {
            ArrayList<String> urls = new ArrayList<>();
            for (RegisterCompanyInfo.ImageBean bean : mData) {
                urls.add(bean.url);
            }
            PreviewImageActivity.start(helper.itemView.getContext(), urls, helper.getAdapterPosition());
        });
    }
}
