/*
 * Renders dispatch process records as a timeline. Each row shows the node title, the handling
 * result, the time and an optional opinion, along with a connector line and a status icon.
 */
package com.alnoto.dispatch.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.dispatch.entity.DispatchProcessInfo;

import java.util.List;

public class DispatchProcessAdapter extends BaseQuickAdapter<DispatchProcessInfo.TicTicketRecordsBean, BaseViewHolder> {

    public DispatchProcessAdapter(List<DispatchProcessInfo.TicTicketRecordsBean> data) {
        super(R.layout.item_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchProcessInfo.TicTicketRecordsBean item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_node, item.title);
        helper.setText(R.id.tv_handle_result, item.processName);
        helper.setText(R.id.tv_processingTime, item.processTime);
        helper.setText(R.id.tv_opinion, item.info);
        // The opinion view is shown only when the record's info has text.
        helper.setGone(R.id.tv_opinion, !TextUtils.isEmpty(item.info));
        // The connector line is hidden on the last row, so the timeline stops at the final record.
        helper.setGone(R.id.view_line, adapterPosition != mData.size() - 1);
        // Records of type "LCZZ" get the fail icon; every other type, null included, gets the
        // success icon.
        helper.setImageResource(R.id.iv_process, TextUtils.equals("LCZZ", item.type) ? R.drawable.icon_approval_fail : R.drawable.icon_approval_success);
    }
}
