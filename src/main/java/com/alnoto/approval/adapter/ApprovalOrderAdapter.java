/*
 * Lists approval orders; a tap fetches the order type's display style by processDefinitionKey and
 * then opens the approval screen through ApprovalHelper. The type given to the constructor
 * controls two things: with type 0 the status label is shown and the opened screen is allowed to
 * show operations.
 */
package com.alnoto.approval.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;

import java.util.List;

public class ApprovalOrderAdapter extends BaseQuickAdapter<ApprovalOrder.RecordsBean, BaseViewHolder> {
    /**
     * List mode; 0 is the only value treated specially.
     */
    int type;

    public ApprovalOrderAdapter(List<ApprovalOrder.RecordsBean> data, int type) {
        super(R.layout.item_approval_order, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalOrder.RecordsBean item) {
        holder.setText(R.id.tv_order_name, item.typeName);
        holder.setText(R.id.tv_time, item.createTime);
        holder.setText(R.id.tv_commit_name, item.creatorName);
        holder.setGone(R.id.tv_status, type == 0);
        // Process keys "15", "16" and "17" show the brand name and contract number rows; every
        // other key, including null, hides them.
        if (TextUtils.equals("17", item.processDefinitionKey) || TextUtils.equals("16", item.processDefinitionKey) || TextUtils.equals("15", item.processDefinitionKey)) {
            holder.setGone(R.id.ll_brand_name, true);
            holder.setGone(R.id.ll_contractNo, true);
            holder.setText(R.id.tv_brand_name, item.brandName);
            holder.setText(R.id.tv_contractNo, item.contractNo);
        } else {
            holder.setGone(R.id.ll_brand_name, false);
            holder.setGone(R.id.ll_contractNo, false);
        }
        holder.itemView.setOnClickListener(v -> {
            LoadingUtil.showLoadingDialog(mContext);
            // The style is requested on each tap, so the target screen is chosen from the style
            // returned at that moment.
            ApprovalBiz.getApproveStyle(item.processDefinitionKey)
                    .subscribe(new ObserverAdapter<ApprovalStyle>() {
                        @Override
                        public void onNext(ApprovalStyle approvalStyle) {
                            // The order's businessKey becomes orderProcessId for the next screen,
                            // and the order record itself is passed along with it.
                            ExtraParameter parameter = new ExtraParameter();
                            parameter.orderProcessId = item.businessKey;
                            parameter.isShowOperation = type == 0;
                            ApprovalHelper.getInstance().jumpApproval(mContext, approvalStyle, item, parameter);
                        }
                    });
        });
    }
}
