/*
 * Shows a grid of Plura chips for one filter section and keeps their selection in a list. Unlike
 * the drop-down adapter, notifySelect does not refresh, so callers must call notifyDataSetChanged
 * after it. getSelectEntityList hands out the live selection list, so the owning section adapter
 * can preload selections into it before the grid is shown. Single-choice mode keeps at most one
 * selected item.
 */
package com.alnoto.chart.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.Plura;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势分析 filter
 */
public class FilterModuleAdapter extends BaseQuickAdapter<Plura, BaseViewHolder> {
    /**
     * The selected items in click order. Outside code writes to this list through
     * getSelectEntityList.
     */
    private ArrayList<Plura> mSelectList = new ArrayList<>();
    private boolean isSingleChoice;

    public FilterModuleAdapter(List<Plura> data, boolean isSingleChoice) {
        super(R.layout.item_filter_specific, data);
        this.isSingleChoice = isSingleChoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, Plura item) {
        helper.setText(R.id.tv_module, item.value);

        if (mSelectList.contains(item)) {
            helper.itemView.setBackgroundResource(R.drawable.shape_blue_select);
            helper.setTextColor(R.id.tv_module, Color.parseColor("#4278BE"));
        } else {
            helper.itemView.setBackgroundResource(R.drawable.shape_gray_select);
            helper.setTextColor(R.id.tv_module, Color.parseColor("#767A7D"));
        }
    }


    /**
     * Toggles the item at position in the selection without redrawing. Re-tapping a selected item
     * deselects it. In single-choice mode, a new pick replaces the old one.
     */
    public void notifySelect(int position) {
        Plura bean = mData.get(position);
        if (mSelectList.contains(bean)) {
            mSelectList.remove(bean);
            return;
        }
        if (isSingleChoice) mSelectList.clear();
        mSelectList.add(bean);
    }

    /**
     * Clears the selection and redraws every chip in the gray style.
     */
    public void reset() {
        mSelectList.clear();
        notifyDataSetChanged();
    }

    /**
     * 单选
     */
    public Plura getSelectEntity() {
        // Returns the first selected item, or null when nothing is selected.
        if (mSelectList.size() == 0) return null;
        return mSelectList.get(0);
    }

    /**
     * 多选
     * key list
     */
    public List<String> getSelectValueList() {
        // A new list of keys in selection order, empty when nothing is selected.
        List<String> list = new ArrayList<>();
        if (mSelectList.size() == 0) return list;

        for (Plura bean : mSelectList) {
            list.add(bean.key);
        }
        return list;
    }

    /**
     * 多选
     */
    public List<Plura> getSelectEntityList() {
        // Returns the internal list itself, not a copy, so any change a caller makes changes this
        // grid's selection directly.
        return mSelectList;
    }

}
