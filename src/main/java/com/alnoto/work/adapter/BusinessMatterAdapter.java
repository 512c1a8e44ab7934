package com.alnoto.work.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.MatterList;

import java.util.List;

/**
 * Rows of the business-mode matter lists and the task pool. The type passed in is the screen's
 * matterType (0 待办, 1 我发起, 2 超时, 3 已办, 4 督办, 110 任务池): pool records name the task by
 * taskTypeName and taskName, to-do records by their title and subtitle. Rows do not open anything.
 */
public class BusinessMatterAdapter extends BaseQuickAdapter<MatterList.RecordsBean, BaseViewHolder> {

    private int type;

    public BusinessMatterAdapter(List<MatterList.RecordsBean> data, int type) {
        super(R.layout.item_business_matter, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterList.RecordsBean item) {
        if (type == 110) {
            helper.setText(R.id.tv_matter_title, item.taskTypeName);
            helper.setText(R.id.tv_matter_name, item.taskName);
        } else {
            helper.setText(R.id.tv_matter_title, item.title);
            helper.setText(R.id.tv_matter_name, item.subtitle);
        }
        helper.setText(R.id.tv_matter_status, item.taskStatusName);
        // The description line is shown only when info is non-empty.
        helper.setText(R.id.tv_matter_info, item.info);
        helper.setGone(R.id.tv_matter_info, !TextUtils.isEmpty(item.info));
        helper.setText(R.id.tv_matter_project, "所属项目：" + getText(item.projectName));
        helper.setText(R.id.tv_matter_executor, "执行人：" + getText(item.executorName));
        helper.setText(R.id.tv_matter_time, "计划时间：" + getText(item.planStartTime) + " ~ " + getText(item.planEndTime));
    }

    private String getText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
