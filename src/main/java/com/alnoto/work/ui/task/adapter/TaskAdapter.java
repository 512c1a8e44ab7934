/*
 * Renders AreaTask.RecordsBean rows for one TaskFragment tab and routes taps to the matching task
 * screen. The tab type string chosen at construction ("current_type" or "complete_type") decides
 * the status badge, the button text and colour, whether overtime is shown, and which activity a
 * tap opens. Each record's taskType picks its name and icon, and splits types "1" and "2" from all
 * others. getZoneInfo and getQualityInfo combine fields of the tapped record with the shared
 * mScanCodeInfo to build the arguments those activities take.
 */
package com.alnoto.work.ui.task.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.AreaTask;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.ui.quality.CompletePatrolActivity;
import com.alnoto.work.ui.quality.CompleteTaskSecondActivity;
import com.alnoto.work.ui.quality.RectificationDetailActivity;
import com.alnoto.work.ui.quality.TaskDetailActivity;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<AreaTask.RecordsBean, BaseViewHolder> {
    /**
     * Supplies name, serial number, location and project for every row; getZoneInfo and
     * getQualityInfo read it without a null check when a row is clicked.
     */
    private ScanCodeInfo mScanCodeInfo;
    private String mTabType;

    public TaskAdapter(List<AreaTask.RecordsBean> data, ScanCodeInfo mScanCodeInfo, String mTabType) {
        super(R.layout.item_area_task, data);
        this.mScanCodeInfo = mScanCodeInfo;
        this.mTabType = mTabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaTask.RecordsBean item) {
        // Captured per bind so the click listener below uses this row's task type.
        String taskType = item.taskType;
        // Whether the divider view shows depends only on this row being the first in the list.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() == 0);
        helper.setText(R.id.tv_task_name, getTaskName(taskType));
        TextView tvTaskName = helper.getView(R.id.tv_task_name);
        // getTaskResourceId falls back to a default icon for unknown types, so this always has a
        // drawable to put left of the name.
        tvTaskName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(getTaskResourceId(taskType)), null, null, null);
        helper.setText(R.id.tv_plan_complete_time, "计划完成时间：" + item.planCompleteTime);
        // Overtime text appears only on the current tab, when the record is flagged "1" and
        // overtime is a non-empty string of digits, which keeps getOverTime's parseLong on numeric
        // input.
        if (TextUtils.equals(mTabType, "current_type") && TextUtils.equals("1", item.isOvertime)
                && !TextUtils.isEmpty(item.overtime) && TextUtils.isDigitsOnly(item.overtime)) {
            helper.setGone(R.id.tv_time_out, true);
            helper.setText(R.id.tv_time_out, getOverTime(item.overtime));
        } else {
            helper.setGone(R.id.tv_time_out, false);
        }
        // On the completed tab, the same isOvertime flag splits late from on-time completion; the
        // current tab always shows a pending badge.
        if (TextUtils.equals(mTabType, "complete_type")) {
            helper.setText(R.id.tv_handle, "查看");
            helper.setBackgroundRes(R.id.tv_handle, R.drawable.bg_gray);
            if (TextUtils.equals("1", item.isOvertime)) {
                helper.setBackgroundRes(R.id.tv_task_process, R.drawable.bg_red1);
                helper.setText(R.id.tv_task_process, "超时完成");
            } else {
                helper.setText(R.id.tv_task_process, "按时完成");
                helper.setBackgroundRes(R.id.tv_task_process, R.drawable.bg_green);
            }
        } else {
            helper.setText(R.id.tv_handle, "去处理");
            helper.setBackgroundRes(R.id.tv_handle, R.drawable.bg_blue);
            helper.setText(R.id.tv_task_process, "待处理");
        }

        // The listener is replaced on every bind, so a recycled row always opens the record it now
        // shows.
        helper.itemView.setOnClickListener(v -> {
            if (TextUtils.equals(mTabType, "complete_type")) {
                // Types "1" and "2" have their own detail and completion screens; every other
                // type, unknown ones included, goes to the rectification or patrol screens.
                if (TextUtils.equals("1", taskType) || TextUtils.equals("2", taskType)) {
                    TaskDetailActivity.start(mContext, item.id, item.taskType);
                } else {
                    RectificationDetailActivity.start(mContext, getZoneInfo(item), getQualityInfo(item));
                }
            } else {
                if (TextUtils.equals("1", taskType) || TextUtils.equals("2", taskType)) {
                    CompleteTaskSecondActivity.start(mContext, getZoneInfo(item), taskType, true);
                } else {
                    CompletePatrolActivity.start(mContext, getZoneInfo(item), getQualityInfo(item), true);
                }
            }
        });
    }

    private QualityDetailInfo.ZoneRelationsBean getZoneInfo(AreaTask.RecordsBean item) {
        QualityDetailInfo.ZoneRelationsBean zoneInfo = new QualityDetailInfo.ZoneRelationsBean();
        // The ids come from the tapped record, while the name, code and location fields come from
        // the scanned code.
        zoneInfo.id = item.id;
        zoneInfo.relationId = item.relationId;
        zoneInfo.criteriaId = item.criteriaId;
        // The same scanned name and serial number fill both the zone and the equipment fields, so
        // the object carries them whichever pair is read.
        zoneInfo.zoneName = mScanCodeInfo.name;
        zoneInfo.equipName = mScanCodeInfo.name;
        zoneInfo.zoneId = mScanCodeInfo.serialNumber;
        zoneInfo.equipCode = mScanCodeInfo.serialNumber;
        zoneInfo.spatialLocation = mScanCodeInfo.spatialLocation;
        return zoneInfo;
    }

    private QualityDetailInfo getQualityInfo(AreaTask.RecordsBean item) {
        QualityDetailInfo qualityInfo = new QualityDetailInfo();
        // The quality record's id is the task's relationId, not its own id.
        qualityInfo.id = item.relationId;
        qualityInfo.taskType = item.taskType;
        qualityInfo.projectId = mScanCodeInfo.projectId;
        qualityInfo.projectName = mScanCodeInfo.projectName;
        return qualityInfo;
    }

    /**
     * Treats overTime as seconds and appends only the nonzero day, hour and minute parts, dropping
     * leftover seconds. For example, 90061 gives day 1, hour 25 - 24 = 1 and minute 1501 - 1440 -
     * 60 = 1, so "已超时:1天1时1分". An input of 3600 gives "已超时:1时", and anything under 60 leaves just
     * the prefix.
     */
    private static String getOverTime(String overTime) {
        long time = Long.parseLong(overTime);
        StringBuilder timeText = new StringBuilder("已超时:");
        long day = time / (24 * 60 * 60);
        long hour = (time / (60 * 60) - day * 24);
        long min = ((time / 60) - day * 24 * 60 - hour * 60);
        if (day > 0) {
            timeText.append(day).append("天");
        }
        if (hour > 0) {
            timeText.append(hour).append("时");
        }
        if (min > 0) {
            timeText.append(min).append("分");
        }

        return timeText.toString();
    }

    private String getTaskName(String type) {
        String taskName = "";
        // Any type outside "0" to "6" keeps the empty name.
        switch (type) {
            case "0":
                taskName = "巡查任务";
                break;
            case "1":
                taskName = "绿化任务";
                break;
            case "2":
                taskName = "保洁任务";
                break;
            case "3":
                taskName = "巡检任务";
                break;
            case "4":
                taskName = "设备维保";
                break;
            case "5":
                taskName = "设备抽检";
                break;
            case "6":
                taskName = "秩序巡查";
                break;
        }
        return taskName;
    }

    private int getTaskResourceId(String type) {
        int resourceId;
        switch (type) {
            // Types "0" and "6" share one icon; any unlisted type falls to the default icon.
            case "0":
            case "6":
                resourceId = R.drawable.icon_public_xunjian;
                break;
            case "1":
                resourceId = R.drawable.icon_public_lvhua;
                break;
            case "2":
                resourceId = R.drawable.icon_public_baojie;
                break;
            case "3":
                resourceId = R.drawable.icon_public_sbxj;
                break;
            case "4":
                resourceId = R.drawable.icon_public_sbwb;
                break;
            case "5":
                resourceId = R.drawable.icon_public_cjrw;
                break;
            default:
                resourceId = R.drawable.icon_public_weixiu;
                break;
        }
        return resourceId;
    }
}
