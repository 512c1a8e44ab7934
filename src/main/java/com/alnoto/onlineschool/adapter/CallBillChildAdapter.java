/*
 * Binds a bill's monthly payment entries: a month label with an arrears prefix and the room name,
 * the amount, an "approving" tag, and a select box. Clicks on the box are forwarded only when
 * selection is allowed and the entry is callable; CallBillAdapter handles them.
 */
package com.alnoto.onlineschool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.onlineschool.entity.CallBill;

import java.util.List;

/**
 * 收租账单Adapter
 */

public class CallBillChildAdapter extends BaseQuickAdapter<CallBill.ListBean.PaymentInfoListBean, BaseViewHolder> {

    private final boolean isCanSelect;

    public CallBillChildAdapter(List<CallBill.ListBean.PaymentInfoListBean> data, boolean isCanSelect) {
        super(R.layout.item_call_bill_child, data);
        this.isCanSelect = isCanSelect;
    }

    @Override
    protected void convert(BaseViewHolder holder, CallBill.ListBean.PaymentInfoListBean model) {
        // Every "-" in paymentDays becomes "年", so "A-B" is shown as "A年B月(room)", with "【欠缴】" in
        // front when the month is in arrears.
        holder.setText(R.id.tv_month, (model.arrears ? "【欠缴】" : "") + model.paymentDays.replace("-", "年") + "月" + "(" + model.roomName + ")");
        holder.setText(R.id.tv_amount, String.format("¥%s", model.receivableAmount));
        // The approving tag is visible only when isCall is false.
        holder.setGone(R.id.tv_approving, !model.isCall);

        holder.setGone(R.id.iv_select, isCanSelect);
        holder.getView(R.id.iv_select).setSelected(model.isSelect);
        // Entries in arrears stay disabled, matching CallBillAdapter's range loops, which never
        // change their isSelect.
        holder.setEnabled(R.id.iv_select, model.isCall && !model.arrears);

        if (isCanSelect && model.isCall) {
            holder.addOnClickListener(R.id.iv_select);
        }
    }
}
