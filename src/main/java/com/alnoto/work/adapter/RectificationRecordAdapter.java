/*
 * Binds one ticket per row and shows the same equipment, zone and location values in every row,
 * since those come from adapter-level setters rather than from the item. convert fills the
 * contact, description and location fields, then hands the heading, button label and repair-time
 * fields to convertByTaskType, which picks its layout from the taskType given at construction. It
 * then rebuilds a horizontal strip of the ticket's images. The shared values are read at bind
 * time, so they must be set before rows are bound.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.work.entity.RectificationListInfo;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

// 整改记录Adapter
public class RectificationRecordAdapter extends BaseQuickAdapter<RectificationListInfo.InspectionTicketBean, BaseViewHolder> {
    /**
     * Fixed at construction; isEquip reads it on every bind, so all rows use either the repair
     * layout or the rectification layout.
     */
    private String taskType;
    private String equipCode;
    private String equipName;
    private String zoneName;
    private String spatialLocation;

    /**
     * Each of these setters only stores the value; rows already on screen keep their old text
     * until the adapter binds them again.
     */
    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setSpatialLocation(String spatialLocation) {
        this.spatialLocation = spatialLocation;
    }

    public RectificationRecordAdapter(List<RectificationListInfo.InspectionTicketBean> data, String taskType) {
        super(R.layout.item_rectification_record, data);
        this.taskType = taskType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RectificationListInfo.InspectionTicketBean item) {
        // 依据任务类型区分整改项目与报修项目
        convertByTaskType(helper, item);
        // 联系电话
        helper.setText(R.id.tv_mobile, item.contactMobile);
        // 联系人
        helper.setText(R.id.tv_people, item.contactName);
        // 问题描述
        helper.setText(R.id.tv_explain, item.ticketDesc);
        // 区域
        helper.setText(R.id.tv_area, zoneName);
        // 位置
        helper.setText(R.id.tv_location, spatialLocation);
        // 图片
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // reverseLayout is true, so the strip is laid out from the end side and the first image
        // sits at the right edge in a left-to-right layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh image adapter is built on each bind from the comma-separated image string, so a
        // recycled row never shows the previous ticket's pictures.
        ImageAdapter imageAdapter = new ImageAdapter(getImages(item.ticketImages), R.layout.item_task_img);
        int spaceGramutor = DensityUtils.dp2px(mContext, 8);
        // 复用的条目已有间距装饰，避免重复添加
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HorizontalDecoration(spaceGramutor, spaceGramutor));
        }
        recyclerView.setAdapter(imageAdapter);
        // 查看工单
        helper.getView(R.id.tv_look_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind, so the captured item, and with it the
                // ticket id opened, belongs to the row now shown.
                OrderDetailActivity.start(mContext, item.ticketId);
            }
        });
    }

    private void convertByTaskType(BaseViewHolder helper, RectificationListInfo.InspectionTicketBean item) {
        // The shown number is the adapter position plus one, so the first row reads 报修项目1 or
        // 整改项目1.
        int index = helper.getAdapterPosition();
        if (isEquip()) {
            helper.setGone(R.id.ll_equip_name, true);
            helper.setGone(R.id.ll_equip_num, true);
            helper.setGone(R.id.ll_repair_time, true);
            helper.setText(R.id.tv_equip_num, equipCode);
            helper.setText(R.id.tv_equip_name, equipName);
            // 编号
            helper.setText(R.id.tv_index, "报修项目" + (index + 1));
            helper.setText(R.id.tv_look_order, "查看报修工单");
            // 开始时间-结束时间
            if (!TextUtils.isEmpty(item.startVisitTime)
                    && !TextUtils.isEmpty(item.endVisitTime)) {
                // Both times are parsed with the same pattern, but the end keeps only hour and
                // minute, so a visit from 09:00 to 11:30 shows the start date with 09:00, a
                // hyphen, then 11:30.
                Date startDate = TimeUtils.string2Date(item.startVisitTime, "yyyy-MM-dd HH:mm");
                Date endDate = TimeUtils.string2Date(item.endVisitTime, "yyyy-MM-dd HH:mm");
                String startStr = TimeUtils.date2String(startDate, "yyyy-MM-dd HH:mm");
                String endStr = TimeUtils.date2String(endDate, "HH:mm");
                helper.setText(R.id.tv_repair_time, startStr + "-" + endStr);
            } else {
                // Cleared rather than left alone so a recycled row does not keep the previous
                // ticket's time.
                helper.setText(R.id.tv_repair_time, "");
            }
        } else {
            // 编号
            helper.setText(R.id.tv_index, "整改项目" + (index + 1));
            helper.setText(R.id.tv_look_order, "查看整改工单");
        }
    }

    private boolean isEquip() {
        // 任务类型3、4、6按报修项目展示
        return TextUtils.equals("3", taskType)||TextUtils.equals("4", taskType)||TextUtils.equals("6", taskType);
    }

    private ArrayList<String> getImages(String ticketImages) {
        // Returns an empty list for a null or empty string. String.split drops trailing empty
        // pieces, so a,b, gives [a, b] while ,a gives an empty first entry followed by a.
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(ticketImages)) {
            String[] imagesArr = ticketImages.split(",");
            images.addAll(Arrays.asList(imagesArr));
        }
        return images;
    }
}
