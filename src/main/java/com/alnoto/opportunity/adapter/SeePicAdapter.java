/*
 * Shows a row of pictures, loading each string into the image view with Glide; tapping a picture
 * opens the full-screen preview over the whole list, starting at that picture.
 */
package com.alnoto.opportunity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

public class SeePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SeePicAdapter(List<String> data) {
        super(R.layout.item_see_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_pic));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's data to be an ArrayList, and the position is read
                // at tap time so it matches the row's current place.
                PreviewImageActivity.start(helper.itemView.getContext(), (ArrayList<String>) mData, helper.getAdapterPosition());
            }
        });
    }
}
