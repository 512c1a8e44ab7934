/*
 * Shows plain description strings, one per row.
 */
package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class StandardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StandardAdapter(List<String> data) {
        super(R.layout.item_standard, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // The flag given to setGone is true only at adapter position 0.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() == 0);
        helper.setText(R.id.tv_desc, item);
    }
}
