package com.alnoto.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.OrderDetail;

import java.util.List;

/**
 * Read-only fee rows of an order (PayListView): item name, payable amount and, when there is one,
 * the fee explanation.
 */
public class CheckListPayAdapter extends BaseQuickAdapter<OrderDetail.ItemListBean, BaseViewHolder> {

    public CheckListPayAdapter(List<OrderDetail.ItemListBean> data) {
        super(R.layout.item_check_list_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.ItemListBean item) {
        helper.setText(R.id.tv_item_name, item.itemName);
        // Same string form as PayListView's total, e.g. "￥12.5".
        helper.setText(R.id.tv_item_amount, "￥" + item.payableAmount);
        helper.setText(R.id.tv_item_remarks, item.remarks);
        helper.setGone(R.id.tv_item_remarks, !TextUtils.isEmpty(item.remarks));
    }
}
