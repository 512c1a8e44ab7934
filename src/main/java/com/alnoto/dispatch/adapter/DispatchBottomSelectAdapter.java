/*
 * Shows a list of options, marking the selected ones with a check and a shaded background, in
 * either single- or multi-choice mode. notifySelect toggles the option at a position and redraws
 * the whole list. getSelectIds and getSelectName read the selection back in the order the items
 * were picked.
 */
package com.alnoto.dispatch.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.dispatch.entity.SelectInfo;

import java.util.ArrayList;
import java.util.List;

public class DispatchBottomSelectAdapter extends BaseQuickAdapter<SelectInfo, BaseViewHolder> {

    private boolean isSingleChoice;
    /**
     * Selected items in pick order; lookups use contains and remove, so matching relies on
     * SelectInfo equality.
     */
    private List<SelectInfo> mSelectList = new ArrayList<>();

    public DispatchBottomSelectAdapter(List<SelectInfo> data, boolean isSingleChoice) {
        super(R.layout.item_select, data);
        this.isSingleChoice = isSingleChoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectInfo item) {
        helper.setText(R.id.tv_name, item.name);
        if (mSelectList.contains(item)) {
            helper.setGone(R.id.iv_check, true);
            helper.itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        } else {
            helper.setGone(R.id.iv_check, false);
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void notifySelect(int position) {
        SelectInfo selectInfo = mData.get(position);
        // Tapping an item that is already selected deselects it in both modes, so single choice
        // can end with nothing selected.
        if (mSelectList.contains(selectInfo)) {
            mSelectList.remove(selectInfo);
            notifyDataSetChanged();
            return;
        }
        // In single choice the previous pick is dropped first, so the list never holds more than
        // one entry.
        if (isSingleChoice) {
            mSelectList.clear();
        }
        mSelectList.add(selectInfo);
        notifyDataSetChanged();
    }

    public List<String> getSelectIds() {
        List<String> ids = new ArrayList<>();
        for (SelectInfo selectInfo : mSelectList) {
            ids.add(selectInfo.id);
        }
        return ids;
    }

    public String getSelectName() {
        // Names are joined with "、" only between entries: picking A then B gives "A、B", one pick
        // gives just its name, and no selection gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.append(mSelectList.get(i).name);
            if (i != mSelectList.size() - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }
}
