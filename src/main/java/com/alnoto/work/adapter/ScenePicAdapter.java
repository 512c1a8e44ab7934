/*
 * Shows picked scene photos, each loaded through Glide with a center crop and rounded corners.
 * Tapping a photo opens a full-size preview of the whole list at that position, and tapping the
 * delete icon asks for confirmation first. The adapter never removes data itself: a confirmed
 * delete only reports the position to the registered ScenePicListener, which has to update the
 * list and refresh the adapter.
 */
package com.alnoto.work.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.RoundTransform;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ScenePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScenePicAdapter(List<String> data) {
        super(R.layout.item_scene_pic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .transform(new RoundTransform(mContext, 5));
        Glide.with(mContext)
                .load(item)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_pic));
        // 删除图片
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read when tapped, not when bound, so it stays correct after earlier
                // items are removed.
                final int pos = helper.getAdapterPosition();
                showConfirmDialog(pos);
            }
        });
        // 查看大图
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backing list is cast to ArrayList, so the data passed to the constructor
                // must be an ArrayList.
                PreviewImageActivity.start(helper.itemView.getContext(), (ArrayList<String>) mData, helper.getAdapterPosition());
            }
        });
    }

    private void showConfirmDialog(final int position) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                // Without a listener the confirmation only closes the dialog and nothing is
                // deleted.
                dialog.dismiss();
                if (mScenePicListener != null) {
                    mScenePicListener.delete(position);
                }
            }
        });
        dialog.setTitle("确认删除照片");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }

    private ScenePicListener mScenePicListener;

    public void setScenePicListener(ScenePicListener scenePicListener) {
        mScenePicListener = scenePicListener;
    }

    public interface ScenePicListener {
        void delete(int position);
    }
}
