/*
 * Binds view type 1 approval modules to a choose layout, passing the module's choice data and a
 * flag.
 */
package com.alnoto.approval.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalChoose;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.view.ApprovalChooseLayout;

/**
 * 审批单选框提供器
 */
public class ChooseProvider extends BaseItemProvider<ApprovalModule<ApprovalChoose>, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.provider_choose;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        ApprovalChoose approvalChoose = (ApprovalChoose) item.item;
        ApprovalChooseLayout chooseLayout = helper.getView(R.id.choose_layout);
        // The flag is true only when the module's itemsType is 2; any other value, including 1,
        // gives false.
        chooseLayout.setApprovalData(approvalChoose, item.itemsType == 2);
    }
}
