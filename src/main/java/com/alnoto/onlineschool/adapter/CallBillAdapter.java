/*
 * Lists rent bills, and each bill expands to show its monthly entries through a nested
 * CallBillChildAdapter. Tapping a month's select box selects or clears a contiguous run of months,
 * then CallBack asks the host to recompute the total. Clicks on a bill's own select box and
 * setting name are registered as item-child clicks for the host's listener. Tapping the row
 * toggles expansion and scrolls that row to the top.
 */
package com.alnoto.onlineschool.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.onlineschool.entity.CallBill;

import java.util.List;

/**
 * 收租账单Adapter
 */

public class CallBillAdapter extends BaseQuickAdapter<CallBill.ListBean, BaseViewHolder> {

    /**
     * When true, select boxes are shown at both levels and their clicks are registered.
     */
    private final boolean isCanSelect;
    /**
     * This is called after every change to the month selection, so it must be non-null whenever a
     * month's box can be tapped.
     */
    private CallBack callBack;

    public CallBillAdapter(List<CallBill.ListBean> data, boolean isCanSelect, CallBack callBack) {
        super(R.layout.item_call_bill, data);
        this.isCanSelect = isCanSelect;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, CallBill.ListBean model) {
        holder.setText(R.id.tv_settingName, model.settingName);
        // A bill that is not yet callable shows grey text with a tip icon on the right, and its
        // name becomes clickable further down.
        holder.setTextColor(R.id.tv_settingName, Color.parseColor(model.isCall ? "#3D3D3D" : "#717384"));
        ((TextView) holder.getView(R.id.tv_settingName)).setCompoundDrawablesWithIntrinsicBounds(0, 0, model.isCall ? 0 : R.drawable.icon_tip, 0);
        // Every "-" in endMonth becomes "年" and "月" is appended, so a value "A-B" is shown as
        // "截止至A年B月".
        holder.setText(R.id.tv_end_time, String.format("截止至%s", model.endMonth).replace("-", "年") + "月");
        holder.setText(R.id.tv_paymentAmount, String.format("¥%s", model.paymentAmount));
        holder.setGone(R.id.iv_select, isCanSelect);
        holder.getView(R.id.iv_select).setSelected(model.isSelect);
        // The bill's box is enabled only when isCall is true, which matches the condition for
        // registering its click below.
        holder.setEnabled(R.id.iv_select, model.isCall);

        ViewCompat.animate(holder.getView(R.id.iv_expand)).setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(model.isExpand ? 180f : 0f)
                .start();

        holder.setGone(R.id.ll_months, model.isExpand);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list scrolls with the outer one instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        CallBillChildAdapter callBillAdapter = new CallBillChildAdapter(model.paymentInfoList, isCanSelect);
        callBillAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_select) {
                    boolean isSelect = ((CallBill.ListBean.PaymentInfoListBean) adapter.getData().get(position)).isSelect;

                    List<CallBill.ListBean.PaymentInfoListBean> infoListBeans = adapter.getData();

                    if (isSelect) { //取消勾选
                        // Clearing a month also clears every later month, and selecting a month
                        // also selects every earlier one; entries in arrears are skipped both
                        // ways. With four months, selecting index 2 marks 0–2, and then clearing
                        // index 1 leaves only 0. This keeps the selection a run of months starting
                        // at the first.
                        for (CallBill.ListBean.PaymentInfoListBean bean : infoListBeans.subList(position, infoListBeans.size())) {
                            if (!bean.arrears) {
                                bean.isSelect = false;
                            }
                        }
                    } else { //勾选
                        for (CallBill.ListBean.PaymentInfoListBean bean : infoListBeans.subList(0, position + 1)) {
                            if (!bean.arrears) {
                                bean.isSelect = true;
                            }
                        }
                    }
                    // The whole inner list is refreshed because the change can affect many rows,
                    // not just the one tapped.
                    callBillAdapter.notifyDataSetChanged();

                    callBack.totalAmount();
                }
            }
        });
        recyclerView.setAdapter(callBillAdapter);

        if (isCanSelect && model.isCall) {
            holder.addOnClickListener(R.id.iv_select);
        }

        if (!model.isCall) {
            holder.addOnClickListener(R.id.tv_settingName);
        }

        // The row click flips isExpand, rebinds the row, and scrolls the outer list so the
        // expanded bill sits at the top.
        holder.itemView.setOnClickListener(v -> {
            model.isExpand = !model.isExpand;
            notifyItemChanged(holder.getAdapterPosition());

            //展开当前列表
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.getRecyclerView().getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(holder.getAdapterPosition(), 0);
            }
        });
    }

    public interface CallBack {
        //计算金额
        void totalAmount();
    }
}
