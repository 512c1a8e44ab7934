/*
 * Backs a grid of picture paths with one cell per path, plus a trailing add cell when editing is
 * allowed and the cap is not reached. getCount decides whether that extra cell exists, and getView
 * tells the two kinds of cell apart by comparing the position with the list size. Taps are
 * forwarded to whichever of the three listeners has been set, and a listener left null makes its
 * tap do nothing. In display-only mode the delete buttons are hidden and no add cell appears.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnoto.R;
import com.alnoto.widget.CustomGridView;

import java.util.List;

/**
 * 显示上传图片适配类
 */
public class GridPictureAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * When true, cells are view-only: there is no add cell and no delete button.
     */
    private boolean isOnlyShow = false;
    private LayoutInflater inflater;
    private ItemClickListener mItemClickListener;
    private DeleteListener mItemDeleteListener;
    private AddListener mAddListener;
    /**
     * Cap on the cell count; reaching it drops the add cell. It can be changed through
     * setCountSize, which takes effect on the next getCount.
     */
    private int max = 6;//图片上传数量

    public interface ItemClickListener {
        void onItemClick(String path, int position);
    }

    public interface DeleteListener {
        void onDeleteClick(String path, int position);
    }

    //添加按钮监听
    public interface AddListener {
        void onAddClick(String path, int position);
    }

    public GridPictureAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    public GridPictureAdapter(Context mContext, List<String> list, boolean isOnlyShow) {
        this(mContext, list);
        this.isOnlyShow = isOnlyShow;
    }

    @Override
    public int getCount() {
        //添加一个添加图标
        int size;
        if (isOnlyShow) {
            size = mList == null ? 0 : mList.size();
        } else {
            // One extra slot is counted for the add cell, so a null list still shows just that
            // cell.
            size = mList == null ? 1 : mList.size() + 1;
        }
        // With max 6, three paths give 4 cells with the add cell at position 3. Six paths give 7,
        // which exceeds 6, so the grid shows 6 image cells and no add cell.
        if (size > max) {
            //超过上限则不添加按钮
            return mList.size();
        } else {
            return size;
        }
    }

    public void setCountSize(int size) {
        max = size;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh cell is inflated on every call, and convertView is never reused.
        View view = inflater.inflate(R.layout.item_upload_image, parent, false);
        // While the custom grid is measuring, the bare layout is enough for sizing, so image
        // loading and listener wiring are skipped.
        if (parent instanceof CustomGridView) {
            if (((CustomGridView) parent).isOnMeasure) {
                return view;
            }
        }
        ImageView icon = view.findViewById(R.id.upload_icon);
        ImageView delete = view.findViewById(R.id.upload_delete);
        // Positions inside the list are image cells. The position one past the end is the add
        // cell, which getCount only yields when the adapter is not display-only.
        if (mList != null && position < mList.size()) {
            final String picUrl = mList.get(position);
            Glide.with(mContext).load(picUrl).into(icon);
            if (isOnlyShow) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(picUrl, position);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemDeleteListener != null) {
                        mItemDeleteListener.onDeleteClick(picUrl, position);
                    }
                }
            });
        } else if (!isOnlyShow) {
            //点击添加
            delete.setVisibility(View.GONE);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddListener != null) {
                        // The add cell has no path, so an empty string is passed along with its
                        // position.
                        mAddListener.onAddClick("", position);
                    }
                }
            });
        }

        return view;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnDeleteClickListener(DeleteListener listener) {
        this.mItemDeleteListener = listener;
    }

    //添加按钮监听添加方法
    public void setOnAddListener(AddListener listener) {
        this.mAddListener = listener;
    }
}
