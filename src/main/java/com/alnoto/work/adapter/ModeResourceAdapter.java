/*
 * Shows mode resources, one row each, setting the row text from the item's name field in the
 * item_mode_resource layout.
 */
package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.login.entity.User;

import java.util.List;

public class ModeResourceAdapter extends BaseQuickAdapter<User.ModeResource, BaseViewHolder> {

    public ModeResourceAdapter(List<User.ModeResource> data) {
        super(R.layout.item_mode_resource, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User.ModeResource item) {
        helper.setText(R.id.tv_mode, item.name);
    }
}
