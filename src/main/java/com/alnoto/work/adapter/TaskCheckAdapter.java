/*
 * Shows each major inspection category with an embedded list of its scored items, built by a new
 * TaskScoreAdapter on every bind. A child's pass or fail choice travels from TaskScoreAdapter's
 * CheckListener up through this adapter, which adds the category position, to the
 * TaskCheckListener set by the screen. isCompletePatrol, fixed at construction, decides both the
 * hint text and whether the child rows can be edited.
 */
package com.alnoto.work.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.List;

public class TaskCheckAdapter extends BaseQuickAdapter<QualityCompleteInfo.MajorItemsBean, BaseViewHolder> {
    private boolean isCompletePatrol;

    public TaskCheckAdapter(List<QualityCompleteInfo.MajorItemsBean> data, boolean isCompletePatrol) {
        super(R.layout.item_task_check, data);
        this.isCompletePatrol = isCompletePatrol;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityCompleteInfo.MajorItemsBean item) {
        helper.setText(R.id.tv_name, item.majorTypeName);

        helper.setText(R.id.tv_desc, isCompletePatrol ? "请严格按照要求进行巡查并根据实际情况打分" : "任务已经提交，不可修改");

        // 巡检
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Captured at bind time and handed to every child callback coming from this row.
        final int position=helper.getAdapterPosition();
        TaskScoreAdapter taskScoreAdapter = new TaskScoreAdapter(item.items,isCompletePatrol);

        recyclerView.setAdapter(taskScoreAdapter);
        taskScoreAdapter.setCheckListener(new TaskScoreAdapter.CheckListener() {
            @Override
            public void check(int childPosition, boolean isQualified) {
                // Nothing is reported until setTaskCheckListener has been called.
                if (mTaskCheckListener != null) {
                    mTaskCheckListener.check(position,childPosition, isQualified);
                }
            }
        });
    }


    private TaskCheckListener mTaskCheckListener;

    public void setTaskCheckListener(TaskCheckListener taskCheckListener) {
        mTaskCheckListener = taskCheckListener;
    }

    public interface TaskCheckListener {
        void check(int position,int childPosition, boolean isQualified);
    }

}
