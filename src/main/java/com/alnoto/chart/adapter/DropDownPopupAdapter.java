/*
 * Shows Plura options in a drop-down popup and tracks which of them are selected. notifySelect
 * toggles an item in the selection list and refreshes the list. In single-choice mode, adding an
 * item first clears the others. convert highlights the selected rows. The getters turn the
 * selection into keys: the first key, or all keys in the order they were selected.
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
 * 下拉弹窗
 */
public class DropDownPopupAdapter extends BaseQuickAdapter<Plura, BaseViewHolder> {
    /**
     * Holds the selected items in click order. Membership relies on Plura.equals through contains
     * and remove. Single-choice mode keeps at most one entry.
     */
    private List<Plura> mSelectList = new ArrayList<>();//单选多选都满足
    private boolean isSingleChoice;

    public DropDownPopupAdapter(List<Plura> data, boolean isSingleChoice) {
        super(R.layout.item_drop_down_popup, data);
        this.isSingleChoice = isSingleChoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, Plura item) {
        helper.setText(R.id.tv_name, item.value);

        // A selected row shows the check icon, a tinted background and blue text. Any other row
        // hides the icon and uses white with dark text.
        if (mSelectList.contains(item)) {
            helper.setGone(R.id.iv_check, true);
            helper.itemView.setBackgroundColor(Color.parseColor("#0F4278BE"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#4278BE"));
        } else {
            helper.setGone(R.id.iv_check, false);
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#32383D"));
        }
    }

    /**
     * 通知单多选状态变化
     */
    public void notifySelect(int position) {
        // Tapping an item that is already selected removes it, even in single-choice mode, so the
        // selection can become empty.
        Plura bean = mData.get(position);
        if (mSelectList.contains(bean)) {
            mSelectList.remove(bean);
            notifyDataSetChanged();
            return;
        }
        // In single-choice mode, selecting A and then B leaves [B]. In multi-choice mode it leaves
        // [A, B].
        if (isSingleChoice) mSelectList.clear();
        mSelectList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 重置
     */
    public void reset() {
        mSelectList.clear();
        notifyDataSetChanged();
    }

    public String getSelectValue() {
        // Returns the key of the first selected item, which in single-choice mode is the only one.
        // Returns "" when nothing is selected.
        if (mSelectList.size() == 0) return "";
        return mSelectList.get(0).key;
    }

    /**
     * Builds a new list on each call, with keys in selection order. It is empty when nothing is
     * selected.
     */
    public List<String> getSelectValueList() {
        List<String> list = new ArrayList<>();
        if (mSelectList.size() == 0) return list;

        for (Plura bean : mSelectList) {
            list.add(bean.key);
        }
        return list;
    }
}
