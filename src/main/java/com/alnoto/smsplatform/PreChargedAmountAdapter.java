/*
 * Shows the preset recharge amounts and marks selected ones through each amount view's selected
 * state.
 */
package com.alnoto.smsplatform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class PreChargedAmountAdapter extends BaseQuickAdapter<PreChargeAmount, BaseViewHolder> {

    public PreChargedAmountAdapter(List<PreChargeAmount> data) {
        super(R.layout.item_pre_charge_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreChargeAmount item) {
        int adapterPosition = helper.getAdapterPosition();
        // The last item's text is shown as is, while the others get a 元 suffix; for example, "50"
        // shows as "50元".
        helper.setText(R.id.tv_amount, adapterPosition == mData.size() - 1 ? item.amount : String.format("%s元", item.amount));
        helper.getView(R.id.tv_amount).setSelected(item.isSelected);
    }
}
