/*
 * Shows payment records as a mixed list. Each SchoolRecord's item type selects one of three
 * layouts registered in the constructor: a month header (0), a record row (1) or an empty
 * placeholder (2). convert switches on the view type to fill the matching layout.
 */
package com.alnoto.onlineschool.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.onlineschool.entity.SchoolRecord;

import java.util.List;

/**
 * 缴费明细Adapter
 */

public class OnlineSchoolRecordAdapter extends BaseMultiItemQuickAdapter<SchoolRecord, BaseViewHolder> {

    public OnlineSchoolRecordAdapter(List<SchoolRecord> data) {
        super(data);
        // These ids must match the item types that SchoolRecord reports, because each one maps a
        // record to its layout.
        addItemType(0, R.layout.item_online_school_date);
        addItemType(1, R.layout.item_online_school_content);
        addItemType(2, R.layout.common_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolRecord model) {
        switch (holder.getItemViewType()) {
            case 0:
                // callDate "A-B" is shown as "A年B月".
                holder.setText(R.id.tv_month, model.callDate.replace("-", "年") + "月");
                break;

            case 1:
                // Project, building and room names are joined with no separator.
                holder.setText(R.id.tv_floor_name, model.projectName + model.buildingName + model.roomName);
                holder.setText(R.id.tv_amount, String.format("¥%s", model.callAmount));
                holder.setText(R.id.tv_date, model.createdTime);
                // A paid record shows "已支付" in green on a pale green background; otherwise it
                // shows "未支付" in red on a pale red background.
                holder.setText(R.id.tv_pay_status, model.callResult ? "已支付" : "未支付");

                holder.setTextColor(R.id.tv_pay_status, Color.parseColor(model.callResult ? "#3DCE87" : "#F82E00"));
                holder.setBackgroundColor(R.id.tv_pay_status, Color.parseColor(model.callResult ? "#C3E5D4" : "#FCDBDB"));
                break;

            case 2:
                holder.setText(R.id.tv_info, "暂无数据");
                break;
        }
    }
}
