/*
 * Shows an approval's history as a sequence of comment nodes, each with node name, handler and
 * result, processing time and opinion.
 */
package com.alnoto.approval.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalProcessInfo;

import java.util.List;

public class ApprovalProcessAdapter extends BaseQuickAdapter<ApprovalProcessInfo.CommentsNode, BaseViewHolder> {
    public ApprovalProcessAdapter(List<ApprovalProcessInfo.CommentsNode> data) {
        super(R.layout.item_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalProcessInfo.CommentsNode item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_node, item.node);
        // Handler X and result Y display as "X（Y）" with full-width parentheses; a null handler or
        // result prints as "null".
        holder.setText(R.id.tv_handle_result, item.handler + String.format("（%s）", item.result));
        holder.setText(R.id.tv_processingTime, item.processingTime);
        holder.setText(R.id.tv_opinion, item.opinion);
        // The connecting line is shown on every row except the last.
        holder.setGone(R.id.view_line, position != mData.size() - 1);
        // Type "LCZZ" gets the failure icon; any other type, including null, gets the success
        // icon.
        holder.setImageResource(R.id.iv_process, TextUtils.equals("LCZZ", item.type) ? R.drawable.icon_approval_fail : R.drawable.icon_approval_success);
    }
}
