package com.alnoto.picupload;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.widget.RoundTransform;

import java.util.List;

/**
 * Grid of uploaded pictures (item type 1) with the "add" cell (item type 0) kept last while there
 * are fewer than maxCount pictures. The list given is the adapter's data and is changed in place,
 * so callers may index it with the clicked position. In edit mode every picture has a delete
 * button; outside edit mode the delete buttons and the add cell are hidden.
 */
public class UploadPicAdapter extends BaseMultiItemQuickAdapter<UploadInfo, BaseViewHolder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_PIC = 1;

    private final int mMaxCount;
    private boolean mIsEdit;
    private UploadPicListener mUploadPicListener;

    public UploadPicAdapter(List<UploadInfo> data) {
        this(data, 9);
    }

    public UploadPicAdapter(List<UploadInfo> data, int maxCount) {
        super(data);
        this.mMaxCount = maxCount;
        addItemType(TYPE_ADD, R.layout.item_upload_add);
        addItemType(TYPE_PIC, R.layout.item_upload_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadInfo item) {
        if (item.getItemType() == TYPE_ADD) {
            helper.itemView.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundTransform(mContext, 5));
        Glide.with(mContext).load(item.url).apply(options).into((ImageView) helper.getView(R.id.iv_pic));
        helper.setGone(R.id.iv_delete, mIsEdit);
        // The position is read at click time, so it stays right after earlier deletions.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> deletePicture(helper.getAdapterPosition()));
    }

    /**
     * Adds an uploaded picture before the add cell; the add cell goes away once maxCount pictures
     * are there. Nothing is added when the grid is already full.
     */
    public void addAnnex(String url) {
        if (getPicCount() >= mMaxCount) {
            return;
        }
        int addPosition = getAddPosition();
        int position = addPosition >= 0 ? addPosition : mData.size();
        mData.add(position, new UploadInfo(TYPE_PIC, url));
        notifyItemInserted(position);
        if (getPicCount() >= mMaxCount) {
            removeAddCell();
        }
        notifyPicCount();
    }

    /**
     * The pictures' urls joined by ",", e.g. "a.jpg,b.jpg"; "" when there is none.
     */
    public String getImages() {
        StringBuilder builder = new StringBuilder();
        for (UploadInfo info : mData) {
            if (info.getItemType() == TYPE_PIC) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(info.url);
            }
        }
        return builder.toString();
    }

    public void isEdit(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * The listener hears the number of pictures each time a picture is added or deleted.
     */
    public void setUploadPicListener(UploadPicListener listener) {
        mUploadPicListener = listener;
    }

    private void deletePicture(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // The add cell comes back when the grid drops below maxCount in edit mode.
        if (mIsEdit && getAddPosition() < 0 && getPicCount() < mMaxCount) {
            mData.add(new UploadInfo(TYPE_ADD));
            notifyItemInserted(mData.size() - 1);
        }
        notifyPicCount();
    }

    private void removeAddCell() {
        int addPosition = getAddPosition();
        if (addPosition >= 0) {
            mData.remove(addPosition);
            notifyItemRemoved(addPosition);
        }
    }

    private int getAddPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == TYPE_ADD) {
                return i;
            }
        }
        return -1;
    }

    private int getPicCount() {
        int count = 0;
        for (UploadInfo info : mData) {
            if (info.getItemType() == TYPE_PIC) {
                count++;
            }
        }
        return count;
    }

    private void notifyPicCount() {
        if (mUploadPicListener != null) {
            mUploadPicListener.onPicCountChanged(getPicCount());
        }
    }

    public interface UploadPicListener {
        void onPicCountChanged(int size);
    }
}
