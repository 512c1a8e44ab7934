/*
 * Backs a multi-select list of opportunity records, showing each record's name and contact phone
 * and marking the name view selected when the record is in mSelectList. Callers toggle rows with
 * notifySelect, replace the selection with selectAll, and read it back as ids through
 * getSelectIdList; each change rebinds the whole list so convert recomputes every row's selected
 * state.
 */
package com.alnoto.opportunity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.opportunity.entity.OpportunityInfo;

import java.util.ArrayList;
import java.util.List;

public class AssignOpportunityAdapter extends BaseQuickAdapter<OpportunityInfo.RecordsBean, BaseViewHolder> {

    /**
     * Kept apart from mData; contains and remove match by the bean's equals, and a bean is never
     * added twice because notifySelect adds only when it is absent.
     */
    private List<OpportunityInfo.RecordsBean> mSelectList = new ArrayList<>();

    public AssignOpportunityAdapter(List<OpportunityInfo.RecordsBean> data) {
        super(R.layout.item_assign_opportunity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpportunityInfo.RecordsBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.name);
        helper.setText(R.id.tv_contactPhone, item.contactPhone);
        tv_name.setSelected(mSelectList.contains(item));
    }

    public void notifySelect(int position) {
        OpportunityInfo.RecordsBean info = mData.get(position);
        if (mSelectList.contains(info)) {
            mSelectList.remove(info);
            notifyDataSetChanged();
        } else {
            mSelectList.add(info);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears first, so selectAll(true) leaves exactly the current mData with no duplicates, and
     * selectAll(false) leaves it empty.
     */
    public void selectAll(boolean selectAll) {
        mSelectList.clear();
        if (selectAll) {
            mSelectList.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come out in selection order; an empty selection gives an empty list.
     */
    public List<String> getSelectIdList() {
        List<String> list = new ArrayList<>();
        for (OpportunityInfo.RecordsBean bean : mSelectList) {
            list.add(bean.id);
        }
        return list;
    }
}
