/*
 * Binds each matter record to a list row and routes row taps to a detail screen. For each bind,
 * convert fills the plain text fields. It then turns the status code into a label (and a tag
 * background outside type 3) and sets title, icon and captions from the ticket type code. The type
 * passed to the constructor picks the row variant and is read by every step. Type 3 moves the
 * status into a process area and relabels dates as completion time. Types 2 and 4 add an overdue
 * line, and type 4 also adds an urge button that posts through WorkBiz.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.PropertyMatterList;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.quality.QualityOrderDetailActivity;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import java.util.Date;
import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<PropertyMatterList.RecordsBean, BaseViewHolder> {

    /**
     * Row variant set by the caller; only 2, 3 and 4 change what a row shows, and any other value
     * gets the default layout.
     */
    private int type;

    public WorkOrderAdapter(List<PropertyMatterList.RecordsBean> data, int layoutResId, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropertyMatterList.RecordsBean item) {
        helper.setText(R.id.tv_date, item.submitTime);
        helper.setText(R.id.tv_people_name, item.submitPeople);
        helper.setText(R.id.tv_order, item.ticketId);
        setOrderStatus(item.ticketStatus, helper);
        helper.setText(R.id.tv_explain, item.info);
        // In BaseQuickAdapter setGone(id, visible) shows the view when visible is true, so the
        // description is shown only when info is non-empty.
        helper.setGone(R.id.tv_explain, !TextUtils.isEmpty(item.info));

        setDataByType(helper, item);
        setDataByTicketType(helper, item);
        // An empty or null grade falls back to the default priority label.
        helper.setText(R.id.tv_priority, TextUtils.isEmpty(item.gradeName) ? "一般" : item.gradeName);
        // The listener is set again on every bind, so a recycled row view always opens the record
        // it currently shows.
        helper.itemView.setOnClickListener(view -> {
            jumpOrderDetail(item);
        });
    }

    /**
     * Type 3 hides the coloured tag and writes the label into rl_process; every other type writes
     * the label and its background into the tag and leaves the tag's visibility as the layout has
     * it.
     */
    private void setOrderStatus(String ticketStatus, BaseViewHolder helper) {
        if (type == 3) {
            helper.setGone(R.id.tv_tag, false);
            helper.setGone(R.id.rl_process, true);
            helper.setText(R.id.tv_process, getStatusString(ticketStatus));
        } else {
            helper.setText(R.id.tv_tag, getStatusString(ticketStatus));
            helper.setBackgroundRes(R.id.tv_tag, getRes(ticketStatus));
        }
    }

    /**
     * Codes 1 and 3 open the repair detail, 2 the decoration detail, and 4 through 10 the quality
     * detail; an empty or unlisted code makes the tap do nothing.
     */
    private void jumpOrderDetail(PropertyMatterList.RecordsBean item) {
        if (TextUtils.isEmpty(item.ticketType)) {
            return;
        }
        switch (item.ticketType) {
            case "1":
            case "3":
                OrderDetailActivity.start(mContext, item.ticketId);
                break;
            case "2":
                DecorateOrderDetailActivity.start(mContext, item.ticketId);
                break;
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                QualityOrderDetailActivity.start(mContext, item.ticketId);
                break;
        }
    }

    /**
     * Starts from default icon and captions and lets each ticket code override them; an empty code
     * returns before any view is written, so these four views keep what they held.
     */
    private void setDataByTicketType(BaseViewHolder helper, PropertyMatterList.RecordsBean item) {
        if(TextUtils.isEmpty(item.ticketType)){
            return;
        }
        // Codes 4 and 10 keep this default icon, while an unlisted code ends in default and gets
        // the repair icon with an empty title.
        int imgId = R.drawable.icon_public_xunjian;
        String titleText = "";
        String peopleText = "上报人";
        String dateType = "上报时间";
        switch (item.ticketType) {
            case "1":
                imgId = R.drawable.icon_public_weixiu;
                titleText = "报事报修";
                break;
            case "2":
                imgId = R.drawable.icon_public_zhuangxiu;
                titleText = "装修管理";
                break;
            // Code 3 keeps the submitter caption and changes the date caption only for type 3.
            case "3":
                imgId = R.drawable.icon_public_zhenggai;
                if (type == 3) {
                    dateType = "完成时间";
                }
                titleText = "品质整改";
                break;
            case "4":
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划开始时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "品质巡查";
                break;
            // For example code 5 in type 1 shows executor and planned finish time, and the same
            // code in type 3 shows completion time.
            case "5":
                imgId = R.drawable.icon_public_lvhua;
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划完成时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "绿化任务";
                break;
            case "6":
                imgId = R.drawable.icon_public_baojie;
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划完成时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "保洁任务";
                break;
            case "7":
                imgId = R.drawable.icon_public_sbxj;
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划完成时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "巡检任务";
                break;
            case "8":
                imgId = R.drawable.icon_public_sbwb;
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划完成时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "设备维保";
                break;
            case "9":
                imgId = R.drawable.icon_public_cjrw;
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划开始时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "抽检任务";
                break;
            case "10":
                peopleText = "执行人";
                if (type != 3) {
                    dateType = "计划开始时间";
                } else {
                    dateType = "完成时间";
                }
                titleText = "秩序巡查";
                break;
            default:
                imgId = R.drawable.icon_public_weixiu;
                break;
        }

        helper.setText(R.id.tv_title, titleText);
        helper.setText(R.id.tv_date_type, dateType);
        helper.setText(R.id.tv_people_type, peopleText);
        helper.setImageResource(R.id.iv_order, imgId);


    }

    /**
     * Only types 4 and 2 touch the overdue line; for other types tv_time is not set here.
     */
    private void setDataByType(BaseViewHolder helper, PropertyMatterList.RecordsBean item) {
        switch (type) {
            case 4:
                String status = item.ticketStatus;
                setTimeOutData(helper, item);
                // Statuses 6, 7, 8, 16 and 17 map to awaiting acceptance, passed, failed, closed
                // and completed, so the urge button and its divider are hidden for them.
                if (TextUtils.equals("6", status) || TextUtils.equals("7", status) || TextUtils.equals("8", status)
                        || TextUtils.equals("16", status) || TextUtils.equals("17", status)) {
                    helper.setGone(R.id.tv_supervise, false);
                    helper.setGone(R.id.view_line, false);
                } else {
                    helper.setGone(R.id.tv_supervise, true);
                    helper.setGone(R.id.view_line, true);
                    helper.getView(R.id.tv_supervise).setOnClickListener(v -> {

                        // Each tap sends a new urge request; UrgeObserver only reacts to a
                        // successful reply with a toast.
                        WorkBiz.urged_handle(item.ticketId).subscribe(new UrgeObserver(this));
                    });
                }
                break;
            case 2:
                setTimeOutData(helper, item);
                break;
            default:
        }
    }

    private void setTimeOutData(BaseViewHolder helper, PropertyMatterList.RecordsBean item) {
        // A row with no timeout hides tv_time.
        if (TextUtils.isEmpty(item.timeout)) {
            helper.setGone(R.id.tv_time, false);
            return;
        }

        // The timeout string must match this pattern for TimeUtils to parse it.
        Date nowDate = TimeUtils.string2Date(item.timeout, "yyyy-MM-dd HH:mm:ss");
        // The overdue line is shown only when Utils.compare returns true for the parsed timeout
        // against the current time.
        helper.setGone(R.id.tv_time, !TextUtils.isEmpty(item.timeout) && Utils.compare(nowDate, new Date()));
        // The text is written even when the line is hidden, giving the elapsed span from
        // Utils.getTime after the overdue prefix.
        helper.setText(R.id.tv_time, "已超时：" + Utils.getTime(nowDate, new Date()));
    }

    /**
     * Empty, null or unlisted codes give an empty label; codes 5 and 11 share the
     * awaiting-dispatch label.
     */
    private String getStatusString(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        switch (status) {
            case "8":
                return "验收不通过";
            case "7":
                return "验收通过";
            case "6":
                return "待验收";
            case "11":
            case "5":
                return "待分派";
            case "1":
                return "审批中";
            case "3":
                return "审批不通过";
            case "2":
                return "审批通过";
            case "4":
                return "已付款";
            case "0":
                return "草稿";
            case "10":
                return "待受理";
            case "14":
                return "待收银";
            case "15":
                return "待评价";
            case "18":
                return "已退回";
            case "16":
                return "已关闭";
            case "21":
                return "处理中";
            case "12":
                return "待处理";
            case "13":
                return "已处理";
            case "20":
                return "已变更";
            case "17":
                return "已完成";
            case "9":
                return "装修暂停";
            case "23":
                return "待接单";
            case "19":
                return "已撤回";
            default:
                return "";
        }
    }

    /**
     * For example "11" gives green and "10" falls through to blue; empty, null and unlisted codes
     * also end on blue.
     */
    private int getRes(String status) {
        if (TextUtils.isEmpty(status)) {
            return R.drawable.bg_blue1;
        }
        switch (status) {
            case "4":
                return R.drawable.bg_yellow;
            case "1":
            case "2":
            case "5":
            case "11":
            case "12":
                return R.drawable.bg_green;
            case "8":
                return R.drawable.bg_red1;
        }
        return R.drawable.bg_blue1;
    }
}
