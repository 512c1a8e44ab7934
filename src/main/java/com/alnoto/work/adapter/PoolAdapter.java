/*
 * Binds each order-pool record into a summary card and opens that record's detail screen when the
 * card is tapped.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.OrderPool;
import com.alnoto.work.ui.repair.OrderDetailActivity;

import java.util.List;

public class PoolAdapter extends BaseQuickAdapter<OrderPool.RecordsBean, BaseViewHolder> {

    public PoolAdapter(List<OrderPool.RecordsBean> data) {
        super(R.layout.item_pool, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPool.RecordsBean item) {
        helper.setText(R.id.tv_info, item.info);
        helper.setText(R.id.tv_limit, item.disposeLimitName);
        helper.setText(R.id.tv_subClassName, item.subClassName);
        helper.setText(R.id.tv_area_type, item.areaTypeName);
        helper.setText(R.id.tv_eventType_name, item.eventTypeName);
        // An areaType of 0 shows only position; any other value joins projectName, buildingName
        // and position with no separators, so "A", "B1" and "101" become "AB1101".
        helper.setText(R.id.tv_address, (item.areaType == 0 ? item.position : item.projectName + item.buildingName + item.position));
        helper.setText(R.id.tv_time, String.format("%s %s", item.createdByName, item.createdTime));
        helper.setText(R.id.tv_remain_time, item.timeStr);
        // The remaining-time view is shown only when timeStr is non-empty.
        helper.setGone(R.id.tv_remain_time, !TextUtils.isEmpty(item.timeStr));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record id and the adapter's context to OrderDetailActivity.start.
                OrderDetailActivity.start(mContext, item.id);
            }
        });
    }
}
