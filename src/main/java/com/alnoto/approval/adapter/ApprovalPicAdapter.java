/*
 * Shows image paths or URLs as thumbnails loaded with Glide, and a tap opens a preview of all of
 * them starting at the tapped one.
 */
package com.alnoto.approval.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ApprovalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ApprovalPicAdapter(List<String> data) {
        super(R.layout.item_approval_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        Glide.with(mContext)
                .load(item)
                .dontAnimate()
                .into(ivPic);
        // The preview receives a copy of the whole list, and the position is read when the click
        // happens rather than when the row was bound.
        holder.itemView.setOnClickListener(v -> PreviewImageActivity.start(mContext, new ArrayList<>(mData), holder.getAdapterPosition()));
    }
}
