/*
 * Renders the flat cost list that CostRecordsActivity builds: header items show a month with its
 * spent and recharged totals, and content items each show one transaction.
 */
package com.alnoto.smsplatform;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class CostRecordAdapter extends BaseMultiItemQuickAdapter<CostRecord, BaseViewHolder> {

    public CostRecordAdapter(List<CostRecord> data) {
        super(data);
        addItemType(CostRecord.TYPE_HEAD, R.layout.item_cost_record_head);
        addItemType(CostRecord.TYPE_CONTENT, R.layout.item_cost_record_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostRecord item) {
        switch (helper.getItemViewType()) {
            case CostRecord.TYPE_HEAD:
                // For example, consumeAmount "12.50" and rechargeAmount "100" give "支出 ¥12.50
                // 充值 ¥100"; a null amount prints as "null".
                helper.setText(R.id.tv_month, item.createdDate)
                        .setText(R.id.tv_content, String.format("支出 ¥%s    充值 ¥%s", item.consumeAmount, item.rechargeAmount));
                break;
            case CostRecord.TYPE_CONTENT:
                // drType 0 picks the recharge-success title and icon, and any other value picks
                // the consumption ones; costContent must be non-null for content items.
                helper.setText(R.id.tv_title, item.costContent.drType == 0 ? "短信充值成功" : "短信消费")
                        .setText(R.id.tv_date, item.costContent.createdTime)
                        .setText(R.id.tv_price, item.costContent.drAmount)
                        .setImageResource(R.id.iv_status, item.costContent.drType == 0 ? R.drawable.icon_sms_success : R.drawable.icon_sms_pay);
                break;
            default:
                break;
        }
    }
}
