/*
 * Binds each string of the list into the label text view of one item; the adapter keeps no state
 * of its own.
 */
package com.alnoto.dispatch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class DispatchLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DispatchLabelAdapter(List<String> data) {
        super(R.layout.item_dispatch_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
