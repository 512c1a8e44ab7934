/*
 * Shows update notes, binding each string as the remark text of one row.
 */
package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class UpdateInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpdateInfoAdapter(List<String> data) {
        super(R.layout.item_update_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_remark, item);
    }
}
