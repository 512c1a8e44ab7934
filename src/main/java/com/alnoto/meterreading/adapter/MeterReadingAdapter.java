/*
 * Binds each meter reading task record into an item_meter_reading row: a combined title, the plan
 * end date, creator, creation time, executor and status text, plus an icon that setGone shows only
 * when taskStatus is "1" or "3" and hides otherwise.
 */
package com.alnoto.meterreading.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.meterreading.MeterReadingHelper;
import com.alnoto.meterreading.entity.MeterTask;

import java.util.List;

public class MeterReadingAdapter extends BaseQuickAdapter<MeterTask.RecordsBean, BaseViewHolder> {
    public MeterReadingAdapter(List<MeterTask.RecordsBean> data) {
        super(R.layout.item_meter_reading, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterTask.RecordsBean item) {
        // The four parts are joined with no separator, so project, building, meter type name and
        // meter number read as one run of text.
        helper.setText(R.id.tv_project, item.projectName + item.buildingName + MeterReadingHelper.getMeterName(item.meterType) + item.meterNum);
        helper.setText(R.id.tv_complete_date, item.planEndDate);
        helper.setText(R.id.tv_createdByName, item.createdByName);
        helper.setText(R.id.tv_createdTime, item.createdTime);
        helper.setText(R.id.tv_executorName, item.executorName);
        helper.setText(R.id.tv_status, item.taskStatusName);
        //逾期
        helper.setGone(R.id.iv_yuqi, TextUtils.equals("1", item.taskStatus) || TextUtils.equals("3", item.taskStatus));
    }
}
