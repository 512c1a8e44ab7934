/*
 * Binds the zones or devices of one quality task as cards. Their text, colours and tap target
 * depend on the task type code in the shared QualityDetailInfo and on each item's status, where
 * "1" marks a finished item. setQualityInfo must be called before any item is bound, because
 * convert and every helper read mQualityInfo.taskType and startTask without a null check. Only
 * view type 1 is bound; type 2 rows use the spacer layout and get no data.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.ui.quality.CompleteTaskFirstActivity;
import com.alnoto.work.ui.quality.RectificationDetailActivity;
import com.alnoto.work.ui.quality.TaskDetailActivity;

import java.util.List;

public class QualityTaskAdapter extends BaseMultiItemQuickAdapter<QualityDetailInfo.ZoneRelationsBean, BaseViewHolder> {

    /**
     * Task-level data shared by all rows; it is replaced through setQualityInfo and read on every
     * bind and every tap.
     */
    private QualityDetailInfo mQualityInfo;

    public QualityTaskAdapter(List<QualityDetailInfo.ZoneRelationsBean> data) {
        super(data);
        // Each item reports its type through getItemType: 1 maps to the task card and 2 to the
        // spacer layout.
        addItemType(1, R.layout.item_quality_task);
        addItemType(2, R.layout.item_quality_space);
    }


    public void setQualityInfo(QualityDetailInfo qualityInfo) {
        this.mQualityInfo = qualityInfo;
    }


    @Override
    protected void convert(BaseViewHolder helper, QualityDetailInfo.ZoneRelationsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                String taskType = mQualityInfo.taskType;
                // Rows of task type "4" are devices and show equipName; every other type shows
                // zoneName.
                helper.setText(R.id.tv_name, TextUtils.equals("4", taskType) ? item.equipName : item.zoneName);
                // The operation label is shown only once the task has started.
                helper.setGone(R.id.tv_operation, mQualityInfo.startTask);
                setInfoShow(helper, item);
                setCompleteShow(helper, item);
                // Tap routing: before the start time a toast is shown. For types "1" and "2", a
                // finished item opens TaskDetailActivity and an unfinished one opens
                // CompleteTaskFirstActivity. For any other type, a finished item opens
                // RectificationDetailActivity and an unfinished one opens
                // CompleteTaskFirstActivity.
                helper.getView(R.id.ll_root).setOnClickListener(view -> {
                    if (!mQualityInfo.startTask) {
                        ToastUtil.show("任务还没到开始时间，不要心急");
                        return;
                    }

                    if (TextUtils.equals("1", taskType) || TextUtils.equals("2", taskType)) {
                        if (TextUtils.equals("1", item.status)) {
                            TaskDetailActivity.start(mContext, item.id, taskType);
                        } else {
                            CompleteTaskFirstActivity.start(mContext, item, mQualityInfo);
                        }
                        return;
                    }

                    // Reached only for types other than "1" and "2", such as "3" and "4".
                    if (TextUtils.equals("1", item.status)) {
                        RectificationDetailActivity.start(mContext, item, mQualityInfo);
                    } else {
                        CompleteTaskFirstActivity.start(mContext, item, mQualityInfo);
                    }
                });

                break;
        }
    }

    /**
     * Types "3" and "4" label the number as a zone or device number and show zoneId or equipCode;
     * other types always show zoneId. The location line is shown in every case and is labelled as
     * a device location only for type "4".
     */
    private void setInfoShow(BaseViewHolder helper, QualityDetailInfo.ZoneRelationsBean item) {
        String taskType = mQualityInfo.taskType;
        String location = TextUtils.equals("4", taskType) ? "设备位置：" : "区域位置：";
        if (TextUtils.equals("3", taskType) || TextUtils.equals("4", taskType)) {
            String number = TextUtils.equals("3", taskType) ? "区域编号：" : "设备编号：";
            helper.setGone(R.id.tv_equip_location, true);
            helper.setText(R.id.tv_equip_location, location + item.spatialLocation);
            helper.setText(R.id.tv_num, number + (TextUtils.equals("3", taskType) ? item.zoneId : item.equipCode));
        } else {
            helper.setGone(R.id.tv_equip_location, true);
            helper.setText(R.id.tv_equip_location, location + item.spatialLocation);
            helper.setText(R.id.tv_num, "区域编号：" + item.zoneId);
        }
    }

    private void setCompleteShow(BaseViewHolder helper, QualityDetailInfo.ZoneRelationsBean item) {
        TextView tvOperation = helper.getView(R.id.tv_operation);
        // Finished items get the grey card, neutral text and the completion time. Unfinished items
        // get the green card, blue text, a hidden time and rectification tag, and the "去完成" action
        // with the blue arrow.
        if (TextUtils.equals("1", item.status)) {
            setRectificationShow(helper, item);
            setOperationCompleteText(tvOperation, item);
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, "完成时间：" + item.completeTime);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_gray_line_round5);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_num, Color.parseColor("#FF717384"));
            helper.setTextColor(R.id.tv_equip_location, Color.parseColor("#FF717384"));
        } else {
            helper.setGone(R.id.tv_rectification, false);
            helper.setGone(R.id.tv_time, false);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_green_line_round_bg);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_num, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_equip_location, Color.parseColor("#FF4278BE"));
            helper.setText(R.id.tv_operation, "去完成");
            helper.setTextColor(R.id.tv_operation, Color.parseColor("#FF4278BE"));
            tvOperation.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_blue_more), null);
        }
    }

    /**
     * Before the task starts, the label is left unchanged; convert hides it in that case anyway.
     */
    private void setOperationCompleteText(TextView tvOperation, QualityDetailInfo.ZoneRelationsBean item) {
        if (!mQualityInfo.startTask) {
            return;
        }

        String taskType = mQualityInfo.taskType;
        // Types "1", "2" and "4" only mark completion. Any other type shows an inspection verdict:
        // an isPassInspection of "0" counts as a pass in the neutral colour, and anything else as
        // a fail in red.
        if (TextUtils.equals("1", taskType) || TextUtils.equals("2", taskType) || TextUtils.equals("4", taskType)) {
            tvOperation.setText("已完成");
            tvOperation.setTextColor(Color.parseColor("#FF424455"));
        } else {
            if (TextUtils.equals("0", item.isPassInspection)) {
                tvOperation.setText("通过");
                tvOperation.setTextColor(Color.parseColor("#FF424455"));
            } else {
                tvOperation.setText("不通过");
                tvOperation.setTextColor(Color.parseColor("#FFF95858"));
            }
        }
        tvOperation.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_public_more), null);
    }

    /**
     * Types "1" and "2" return without touching the rectification tag. Other types show the tag
     * only while isInitiateCorrective is "0", labelled as needing repair for type "4" and as
     * needing rectification otherwise.
     */
    private void setRectificationShow(BaseViewHolder helper, QualityDetailInfo.ZoneRelationsBean item) {
        String taskType = mQualityInfo.taskType;
        if (TextUtils.equals("1", taskType) || TextUtils.equals("2", taskType)) {
            return;
        }
        helper.setGone(R.id.tv_rectification, TextUtils.equals("0", item.isInitiateCorrective)); //若已整改就不再显示了
        helper.setText(R.id.tv_rectification, TextUtils.equals("4", taskType) ? "需维修" : "需整改");
    }


}
