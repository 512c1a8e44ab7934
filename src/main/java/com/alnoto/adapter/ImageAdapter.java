/*
 * Shows a list of picture paths as rounded, center-cropped images, using item_img by default or a
 * caller-supplied layout that must contain iv_img. Tapping any cell opens the preview screen over
 * the whole list at that cell's current position.
 */
package com.alnoto.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.widget.RoundTransform;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(ArrayList<String> data) {
        super(R.layout.item_img, data);
    }

    public ImageAdapter(ArrayList<String> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //圆角图片
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundTransform(mContext, 5));
        Glide.with(mContext).load(item).apply(options).into(((ImageView) helper.getView(R.id.iv_img)));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData holds the ArrayList passed to the constructor, so the cast holds.
                PreviewImageActivity.start(helper.itemView.getContext(), (ArrayList<String>) mData,
                        helper.getAdapterPosition());
            }
        });
    }
}
