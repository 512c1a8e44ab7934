package com.alnoto.work.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.ApproveInfo;

import java.util.List;

/**
 * Check items of a decoration approval or acceptance. Each row is a checkbox with the item's
 * content, marked "必选" when auditMust is set; every check or uncheck is reported through
 * CheckListener with the row's position.
 */
public class DecorateHandleAdapter extends BaseQuickAdapter<ApproveInfo.ApprovesBean, BaseViewHolder> {
    private CheckListener mCheckListener;

    public DecorateHandleAdapter(List<ApproveInfo.ApprovesBean> data) {
        super(R.layout.item_decorate_handle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveInfo.ApprovesBean item) {
        helper.setText(R.id.tv_content, item.auditContent);
        helper.setGone(R.id.tv_must, item.auditMust);
        CheckBox checkBox = helper.getView(R.id.cb_check);
        // The listener is removed while the bound state is set, so binding reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.hasSelect && item.auditMust);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mCheckListener != null) {
                mCheckListener.check(helper.getAdapterPosition(), isChecked);
            }
        });
        // A tap on the row toggles its checkbox.
        helper.itemView.setOnClickListener(v -> checkBox.toggle());
    }

    public interface CheckListener {
        void check(int position, boolean isCheck);
    }

    public void setCheckListener(CheckListener listener) {
        mCheckListener = listener;
    }
}
