/*
 * Shows task names as toggle chips that allow at most one selection, kept as a value in
 * mSelectList. notifySelect flips the tapped item and redraws every row, reset clears the
 * selection, and getSelectTask hands back the live selection list rather than a copy.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.ArrayList;
import java.util.List;

public class ScreeningTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds names, not positions, so two equal names show as selected together and a selection
     * survives a data change if the name is still present.
     */
    private List<String> mSelectList = new ArrayList<>();

    public ScreeningTaskAdapter(List<String> data) {
        super(R.layout.item_screening_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTask = helper.getView(R.id.tv_task);
        tvTask.setText(item);
        if (mSelectList.contains(item)) {
            tvTask.setSelected(true);
            helper.setTextColor(R.id.tv_task, 0xffffffff);
        } else {
            tvTask.setSelected(false);
            helper.setTextColor(R.id.tv_task, Color.parseColor("#FF75829B"));
        }
    }

    public void notifySelect(int position) {
        String item = mData.get(position);
        if (mSelectList.contains(item)) {
            mSelectList.remove(item);
            notifyDataSetChanged();
        } else {
            // Clearing before adding keeps the list at most one element long.
            mSelectList.clear();
            mSelectList.add(item);
            notifyDataSetChanged();
        }
    }

    public void reset() {
        mSelectList.clear();
        notifyDataSetChanged();
    }

    public List<String> getSelectTask() {
        return mSelectList;
    }
}
