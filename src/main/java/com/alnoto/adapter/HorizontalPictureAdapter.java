/*
 * Feeds a horizontal RecyclerView strip of picture paths, loading each as a rounded,
 * center-cropped image, with a footer cell that acts as the add button. Tapping a picture opens
 * the preview screen over the whole list, while the delete button and the footer report to the
 * listener. Callers are expected to change the data list first and then call notifyInserted or
 * notifyRemoved, so that the footer is removed at nine pictures and restored afterwards.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.widget.RoundTransform;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private View mFooterView;

    private HorizontalPictureListener mHorizontalPictureListener;

    public HorizontalPictureAdapter(List<String> data, Context context) {
        super(R.layout.item_upload_image, data);
        addFooterView(getFooterView(context), -1, LinearLayout.HORIZONTAL);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //圆角图片
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundTransform(mContext, 5));
        Glide.with(mContext).load(item).apply(options).into(((ImageView) helper.getView(R.id.upload_icon)));
        helper.getView(R.id.upload_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHorizontalPictureListener != null) {
                    // getAdapterPosition is read at click time, so the reported index follows
                    // later inserts and removals.
                    mHorizontalPictureListener.onDelete(item, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the data list passed to the constructor to be an ArrayList;
                // otherwise it throws.
                PreviewImageActivity.start(helper.itemView.getContext(), (ArrayList<String>) mData,
                        helper.getAdapterPosition());
            }
        });
    }

    private View getFooterView(Context context) {
        mFooterView = LayoutInflater.from(context).inflate(R.layout.item_upload_image,
                getRecyclerView(), false);
        // The footer reuses the picture cell layout, and the delete icon is made INVISIBLE so it
        // still keeps its space.
        mFooterView.findViewById(R.id.upload_delete).setVisibility(View.INVISIBLE);
        mFooterView.findViewById(R.id.view_space).setVisibility(View.VISIBLE);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHorizontalPictureListener != null) {
                    mHorizontalPictureListener.add();
                }
            }
        });

        return mFooterView;
    }

    public void notifyInserted(int position) {
        notifyItemInserted(position);
        // This is checked after the caller has added to mData: inserting the ninth path removes
        // the footer, so no more pictures can be added.
        if (mData.size() == 9) {
            removeFooterView(mFooterView);
        }
    }

    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
        //判断footerView是否存在，不存在则添加
        LinearLayout parent = (LinearLayout) mFooterView.getParent();
        if (parent == null) {
            addFooterView(mFooterView);
        }
    }

    public void setOnHorizontalPictureListener(HorizontalPictureListener listener) {
        this.mHorizontalPictureListener = listener;
    }

    public interface HorizontalPictureListener {
        void add();

        void onDelete(String path, int position);
    }
}
