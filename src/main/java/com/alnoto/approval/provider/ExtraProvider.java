/*
 * Draws a group header (view type 100) with a title and a delete action. Delete removes the header
 * together with every module after it, up to the next header or the end of the list.
 */
package com.alnoto.approval.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalModuleAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalText;

import java.util.List;

public class ExtraProvider extends BaseItemProvider<ApprovalModule, BaseViewHolder> {
    private ApprovalModuleAdapter mApprovalModuleAdapter;

    public ExtraProvider(ApprovalModuleAdapter approvalModuleAdapter) {
        mApprovalModuleAdapter = approvalModuleAdapter;
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.provider_extra;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        ApprovalText approvalText = (ApprovalText) item.item;
        helper.setText(R.id.tv_title, approvalText.itemsTitle);
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            List<ApprovalModule> data = mApprovalModuleAdapter.getData();
            // The position is looked up at tap time because earlier deletions shift indexes; a
            // header that is already gone gives -1 and nothing happens.
            int mainPosition = data.indexOf(item);
            if (mainPosition < 0) {
                return;
            }
            data.remove(mainPosition);
            int count = 1;
            //从index开始删除  删到遇到下一个100为止
            for (int i = mainPosition; i < data.size(); i++) {
                if (data.get(i).itemsType != 100) {
                    data.remove(i);
                    --i;
                    ++count;
                } else {
                    break;
                }
            }
            mApprovalModuleAdapter.notifyItemRangeRemoved(mainPosition, count);
        });
    }
}
