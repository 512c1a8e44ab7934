/*
 * Shows the details of one quality task: header fields, status, plan and actual times, an overdue
 * notice, and a list of zones split into pending and completed. The task comes from the
 * "detailInfo" argument and is drawn by loadData once the activity is created. A
 * RefreshWorkOrderEvent with isNeedRefresh set fetches the task again by id, replaces mDetailInfo
 * and redraws every part through loadData. EventBus registration lasts from onCreate to onDestroy.
 */
package com.alnoto.work.fragment.quality;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.work.adapter.QualityTaskAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：工单信息
 */
public class QualityOrderInfoFragment extends BaseFragment {

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.tv_plan_start_time)
    TextView tvPlanStartTime;
    @BindView(R.id.tv_plan_end_time)
    TextView tvPlanEndTime;
    @BindView(R.id.tv_actual_end_time)
    TextView tvActualEndTime;
    @BindView(R.id.tv_actual_start_time)
    TextView tvActualStartTime;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.ll_plan_start_time)
    LinearLayout llPlanStartTime;
    @BindView(R.id.ll_plan_end_time)
    LinearLayout llPlanEndTime;
    @BindView(R.id.ll_actual_end_time)
    LinearLayout llActualEndTime;
    @BindView(R.id.ll_actual_start_time)
    LinearLayout llActualStartTime;
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;

    private QualityDetailInfo mDetailInfo;
    /**
     * Backing list of the adapter. setZoneInfo rebuilds it in place on every draw.
     */
    private List<QualityDetailInfo.ZoneRelationsBean> mTaskInfoList = new ArrayList<>();
    private QualityTaskAdapter mTaskAdapter;
    private Context mContext;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        if (event != null) {
            if (event.isNeedRefresh) {
                // The loading dialog is dismissed in onNext once the fresh detail arrives.
                LoadingUtil.showLoadingDialog(mContext);
                WorkBiz.getQualityDetail(mDetailInfo.id).subscribe(new ObserverAdapter<QualityDetailInfo>() {
                    @Override
                    public void onNext(@NonNull QualityDetailInfo detailInfo) {
                        LoadingUtil.dismissDialog();
                        // The stored task is replaced before loadData, so later refreshes query
                        // the id from the latest detail.
                        mDetailInfo = detailInfo;
                        loadData();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mDetailInfo = (QualityDetailInfo) getArguments().getSerializable("detailInfo");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the loading dialog and for the list's layout manager.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_order_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTaskAdapter = new QualityTaskAdapter(mTaskInfoList);
        recyclerView.setAdapter(mTaskAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData() {
        // Nothing is drawn when no task was passed in.
        if (mDetailInfo == null) {
            return;
        }
        setOrderName(mDetailInfo);
        // setBasicInfo hands the task to the adapter before setZoneInfo resets its data, so rows
        // are bound against the current task.
        setBasicInfo(mDetailInfo);
        setZoneInfo(mDetailInfo);
        setTaskStatus(mDetailInfo);
    }

    private void setZoneInfo(QualityDetailInfo detailInfo) {
        mTaskInfoList.clear();
        mTaskInfoList.addAll(detailInfo.zoneRelations);
        // The itemType 2 row is added only when both groups are non-empty. Example: 3 pending and
        // 2 completed zones give 6 rows, with that row at index 3. 3 pending and 0 completed give
        // 3 rows.
        if (detailInfo.zoneRelations.size() > 0 && detailInfo.zoneCompleteRelations.size() > 0) {
            // divider item between pending and completed zones
            QualityDetailInfo.ZoneRelationsBean tmp = new QualityDetailInfo.ZoneRelationsBean();
            tmp.itemType = 2;
            mTaskInfoList.add(tmp);
        }
        mTaskInfoList.addAll(detailInfo.zoneCompleteRelations);
        mTaskAdapter.setNewData(mTaskInfoList);
    }

    private void setOrderName(QualityDetailInfo detailInfo) {
        // Maps taskType codes "0" to "6" to a task-kind label, and any other code leaves the
        // previous text. taskType must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (detailInfo.taskType) {
            case "0":
                tvOrderName.setText("品质巡查");
                break;
            case "1":
                tvOrderName.setText("绿化任务");
                break;
            case "2":
                tvOrderName.setText("保洁任务");
                break;
            case "3":
                tvOrderName.setText("巡检任务");
                break;
            case "4":
                tvOrderName.setText("设备维保");
                break;
            case "5":
                tvOrderName.setText("抽检任务");
                break;
            case "6":
                tvOrderName.setText("秩序巡查");
                break;
            default:
                break;
        }
    }

    private void setBasicInfo(QualityDetailInfo detailInfo) {
        mTaskAdapter.setQualityInfo(detailInfo);
        tvId.setText(detailInfo.id);
        tvPeopleName.setText(detailInfo.executorName);
        tvTaskName.setText(detailInfo.taskName);
        tvProject.setText(detailInfo.projectName);
        setShowTimeOut(detailInfo);
    }

    private void setShowTimeOut(QualityDetailInfo detailInfo) {
        // The notice is hidden first, so a redraw after a refresh does not keep a notice from an
        // earlier state.
        llTimeout.setVisibility(View.GONE);
        // Only tasks with a plan end time and a status other than "2" (shown as completed by
        // setTaskStatus) are checked.
        if (!TextUtils.isEmpty(detailInfo.planEndTime) && !TextUtils.equals("2", detailInfo.status)) {
            Date endTime = TimeUtils.string2Date(detailInfo.planEndTime, "yyyy-MM-dd HH:mm:ss");
            // The notice appears when Utils.compare(endTime, now) returns true. Its text is the
            // label followed by Utils.getTime(endTime, now).
            if (Utils.compare(endTime, new Date())) {
                llTimeout.setVisibility(View.VISIBLE);
                tvTimeout.setText("已超时：" + Utils.getTime(endTime, new Date()));
            }
        }
    }

    private void setTaskStatus(QualityDetailInfo detailInfo) {
        // Status codes "0" to "4" map to labels, and other codes leave the previous text. A null
        // status throws, as with taskType.
        switch (detailInfo.status) {
            case "0":
                tvStatus.setText("待处理");
                break;
            case "1":
                tvStatus.setText("处理中");
                break;
            case "2":
                tvStatus.setText("已完成");
                break;
            case "3":
                tvStatus.setText("已作废");
                break;
            case "4":
                tvStatus.setText("未完成");
                break;
            default:
                break;
        }
        // Plan times are shown as the raw strings from the task, whatever the status.
        tvPlanStartTime.setText(detailInfo.planStartTime);
        tvPlanEndTime.setText(detailInfo.planEndTime);

        // The actual start and end rows are only made visible for status "2". Nothing here hides
        // them again for other statuses.
        if (TextUtils.equals("2", detailInfo.status)) {
            llActualStartTime.setVisibility(View.VISIBLE);
            llActualEndTime.setVisibility(View.VISIBLE);
            tvActualStartTime.setText(detailInfo.taskStartTime);
            tvActualEndTime.setText(detailInfo.taskEndTime);
        }

    }

    /**
     * Stores the task under "detailInfo", the key that onCreate reads back.
     */
    public static QualityOrderInfoFragment getInstance(QualityDetailInfo detailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailInfo", detailInfo);
        QualityOrderInfoFragment fragment = new QualityOrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
