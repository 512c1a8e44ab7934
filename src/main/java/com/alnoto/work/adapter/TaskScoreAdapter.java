/*
 * Binds each scored inspection item of one category, in one of two modes fixed at construction.
 * When the task is already submitted, the row shows a read-only 合格 or 不合格 label derived from
 * isQualified. When the patrol can still be completed, it shows a radio group restored from
 * isQualified, and the adapter reports each change to the CheckListener together with the row
 * position. The adapter never writes the choice back into the item itself.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.List;

public class TaskScoreAdapter extends BaseQuickAdapter<QualityCompleteInfo.MajorItemsBean.ItemsBean, BaseViewHolder> {
    private boolean isCompletePatrol;
    private CheckListener mCheckListener;

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    public TaskScoreAdapter(List<QualityCompleteInfo.MajorItemsBean.ItemsBean> data,boolean isCompletePatrol) {
        super(R.layout.item_task_score, data);
        this.isCompletePatrol=isCompletePatrol;
    }


    @Override
    protected void convert(BaseViewHolder helper, QualityCompleteInfo.MajorItemsBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.itemName);
        int position = helper.getAdapterPosition();
        View viewLine = helper.getView(R.id.view_line);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        // The divider gets 16dp side margins except on the last row, where it spans the full
        // width; its top margin is 14dp on every row.
        int margin = ((position == mData.size() - 1)) ? 0 : DensityUtils.dp2px(mContext, 16);
        layoutParams.setMargins(margin, DensityUtils.dp2px(mContext, 14), margin, 0);
        viewLine.setLayoutParams(layoutParams);
        //----------------------单选按钮组---------------------------
        if (!isCompletePatrol) { // 质量任务已经提交
            helper.setGone(R.id.tv_tag,false);
            helper.setGone(R.id.tv_qualified,true);
            // Only the string 0 counts as qualified; any other value, including null or empty,
            // shows 不合格 in the highlight colour.
            helper.setText(R.id.tv_qualified,TextUtils.equals("0",item.isQualified)?"合格":"不合格");
            helper.setTextColor(R.id.tv_qualified,Color.parseColor(TextUtils.equals("0",item.isQualified)?"#FF424455":"#FF4278BE"));
        }else { // 可以完成巡检，提交审核
            helper.setGone(R.id.tv_tag,true);
            helper.setGone(R.id.radio_group,true);
            RadioGroup radioGroup = helper.getView(R.id.radio_group);
            // The listener is removed before the checked state is restored, so the programmatic
            // check does not report a change the user never made, and a recycled row's old
            // listener cannot fire for the new item.
            radioGroup.setOnCheckedChangeListener(null);
            if (TextUtils.isEmpty(item.isQualified)) {
                radioGroup.clearCheck();
            } else {
                // The value 0 restores tv_yes; any other non-empty value restores tv_no.
                radioGroup.check(TextUtils.equals("0", item.isQualified) ? R.id.tv_yes : R.id.tv_no);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    switch (id) {
                        case R.id.tv_yes: // 合格
                            if (mCheckListener != null) {
                                mCheckListener.check(position,true);
                            }
                            break;
                        case R.id.tv_no:
                            if (mCheckListener != null) {
                                mCheckListener.check(position,false);
                            }
                            break;
                    }
                }
            });

        }
    }

    public interface CheckListener {
        void check(int childPosition,boolean isQualified);
    }
}
