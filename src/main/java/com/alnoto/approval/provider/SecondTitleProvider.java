/*
 * Shows a second-level title row in a multi-type list: for view type 4 it inflates
 * provider_second_title and writes the module item's itemsTitle into tv_title.
 */
package com.alnoto.approval.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalSecondTitle;

/**
 * @des 二级标题
 */
public class SecondTitleProvider extends BaseItemProvider<ApprovalModule<ApprovalSecondTitle>, BaseViewHolder> {

    @Override
    public int viewType() {
        // The adapter routes rows to providers by this number, so it must not clash with the other
        // providers' types (0 and 2 below).
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.provider_second_title;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule<ApprovalSecondTitle> data, int position) {
        helper.setText(R.id.tv_title, data.item.itemsTitle);
    }
}
