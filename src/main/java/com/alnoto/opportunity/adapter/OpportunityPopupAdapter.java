/*
 * Backs a drop-down filter list that allows at most one selected entry at a time. convert paints a
 * row with the check icon, tinted background and accent text when its filter is in mSelectList,
 * and resets those styles otherwise so recycled rows do not keep old highlighting.
 */
package com.alnoto.opportunity.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.opportunity.entity.OpportunityFilter;

import java.util.ArrayList;
import java.util.List;

public class OpportunityPopupAdapter extends BaseQuickAdapter<OpportunityFilter, BaseViewHolder> {

    private List<OpportunityFilter> mSelectList = new ArrayList<>();

    public OpportunityPopupAdapter(List<OpportunityFilter> data) {
        super(R.layout.item_drop_down_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpportunityFilter item) {
        helper.setText(R.id.tv_name, item.name);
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
     * Tapping the selected entry clears the selection; tapping any other entry replaces it, so the
     * list holds zero or one filter.
     */
    public void notifySelect(int position) {
        OpportunityFilter filter = mData.get(position);
        if (mSelectList.contains(filter)) {
            mSelectList.remove(filter);
            notifyDataSetChanged();
        } else {
            mSelectList.clear();
            mSelectList.add(filter);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so callers see later taps and any change they make alters what
     * convert highlights.
     */
    public List<OpportunityFilter> getSelectList() {
        return mSelectList;
    }
}
