package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.DecorateOrderRecord;

import java.util.List;

/**
 * Read-only check items of one record in the decoration timeline: the item's content with its
 * checkbox ticked when the item was checked (auditMust).
 */
public class DecorateApproveAdapter extends BaseQuickAdapter<DecorateOrderRecord.ListBean, BaseViewHolder> {

    public DecorateApproveAdapter(List<DecorateOrderRecord.ListBean> data) {
        super(R.layout.item_decorate_approve, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorateOrderRecord.ListBean item) {
        helper.setText(R.id.tv_content, item.auditContent);
        helper.setChecked(R.id.cb_check, item.auditMust);
    }
}
