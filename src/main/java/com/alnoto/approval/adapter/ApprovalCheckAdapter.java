/*
 * Shows a choice list and tracks which entries are picked, writing the picked list back into the
 * ApprovalChoose passed in. The constructor pre-selects entries whose isDefault is 1 unless
 * dataType is "1". Each row click then adds or removes that entry, clearing the others first in
 * single-choice mode, and redraws every row so the check icons follow mCheckList.
 */
package com.alnoto.approval.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalChoose;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCheckAdapter extends BaseQuickAdapter<ApprovalChoose.Content, BaseViewHolder> {
    private boolean isSingleChoose;//true：单选，false:多选
    /**
     * Picked entries; this same list object is assigned to approvalChoose.chooseDataContent, so
     * the caller sees later clicks without another assignment.
     */
    private List<ApprovalChoose.Content> mCheckList = new ArrayList<>();
    private ApprovalChoose approvalChoose;

    public ApprovalCheckAdapter(ApprovalChoose data, boolean isSingle) {
        super(R.layout.item_approval_check, data.dataContent);
        isSingleChoose = isSingle;
        approvalChoose = data;
        setDefaultCheck(data.dataContent, data.dataType);
    }

    private void setDefaultCheck(List<ApprovalChoose.Content> data, String dataType) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // With dataType "1" nothing is pre-selected and chooseDataContent is left untouched.
        if (TextUtils.equals("1", dataType)) {
            return;
        }
        for (ApprovalChoose.Content content : data) {
            if (content.isDefault == 1) {
                mCheckList.add(content);
            }
        }
        approvalChoose.chooseDataContent = mCheckList;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApprovalChoose.Content item) {
        holder.setText(R.id.tv_choose, item.value);

        int checkRes = isSingleChoose ? R.drawable.icon_approval_select : R.drawable.icon_multi_select;
        int unCheckRes = isSingleChoose ? R.drawable.icon_approval_unselect : R.drawable.icon_multi_unselect;
        // Membership is tested with List.contains, so it depends on how Content defines equals.
        int imgRes = !mCheckList.contains(item) ? unCheckRes : checkRes;
        holder.setImageResource(R.id.iv_choose, imgRes);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition returns a negative value while the row has no valid position (for
            // example during removal); such clicks are ignored.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            notifyChoose(position);
        });
    }

    private void notifyChoose(int position) {
        ApprovalChoose.Content item = mData.get(position);
        if (mCheckList.contains(item)) {
            mCheckList.remove(item);
        } else {
            //单选，清除
            if (isSingleChoose) {
                mCheckList.clear();
            }
            mCheckList.add(item);
        }
        // A full refresh is used because in single-choice mode the row that lost its selection
        // also needs its icon redrawn.
        notifyDataSetChanged();
        // Every picked entry is marked default, but an entry that was just unpicked keeps whatever
        // isDefault it had.
        for (ApprovalChoose.Content content : mCheckList) {
            content.isDefault = 1;
        }
        approvalChoose.chooseDataContent = mCheckList;
    }
}
