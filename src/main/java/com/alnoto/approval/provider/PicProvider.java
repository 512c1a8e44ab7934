/*
 * Binds view type 3 picture modules and records the item whose picture layout last fired its
 * callback. Outside code can then read getCurrentPosition and send an uploaded key back to that
 * item as a payload.
 */
package com.alnoto.approval.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalPic;
import com.alnoto.approval.view.ApprovalPicLayout;
import com.alnoto.picupload.UploadPicAdapter;

import java.util.List;

/**
 * 图片选择
 */
public class PicProvider extends BaseItemProvider<ApprovalModule, BaseViewHolder> {
    /**
     * Shared by all items; it is 0 until a callback has fired.
     */
    private int mCurrentPosition;

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.provider_pic;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        ApprovalPic approvalPic = (ApprovalPic) item.item;
        ApprovalPicLayout picLayout = helper.getView(R.id.pic_layout);
        // Layout position counts header rows and position does not. With one header the offset is
        // 1, so an adapter position of 4 at callback time maps to data index 3, even after items
        // have moved.
        final int headerOffset = helper.getLayoutPosition() - position;
        picLayout.setApprovalData(approvalPic, () -> mCurrentPosition = helper.getAdapterPosition() - headerOffset);
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, ApprovalModule item, int position, List<Object> payloads) {
        if (payloads.isEmpty()) return;
        // Only the first payload is used, and it must be a String key.
        String key = (String) payloads.get(0);
        ApprovalPicLayout picLayout = helper.getView(R.id.pic_layout);
        RecyclerView recyclerView = picLayout.getRecyclerView();
        UploadPicAdapter adapter = (UploadPicAdapter) recyclerView.getAdapter();
        if (adapter == null) return;
        adapter.addAnnex(key);
        ((ApprovalPic) item.item).text = adapter.getImages();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
