/*
 * Shows a paged list of tasks for a scanned code, either current tasks or completed tasks for a
 * chosen month, depending on the tab type in its arguments. getInstance packs the scan info and
 * tab type into arguments, and onCreate reads them back and registers for refresh events.
 * onViewCreated sets up the list, swipe refresh and load-more hooks, and then onActivityCreated
 * starts the first load. Every load goes through loadData, which resets paging on a refresh;
 * loadCurrent or loadComplete then send the query built by getParamMap and pass the reply to
 * setAdapterData. mLoadSeq is shared across these steps so that a reply arriving after a newer
 * load has started is dropped.
 */
package com.alnoto.work.fragment.task;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.decoration.SpacesItemLinearDecoration;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.AreaTask;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.ui.task.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前任务/完成任务
 */
public class TaskFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_switch_date)
    TextView tvSwitchDate;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.tv_planTaskNum)
    TextView tvPlanTaskNum;
    @BindView(R.id.tv_complateTaskNum)
    TextView tvComplateTaskNum;

    private Context mContext;
    private TaskAdapter mTaskAdapter;

    private ScanCodeInfo mScanCodeInfo;

    /**
     * Next page to request: it starts at 1, is reset to 1 on a refresh and rises by one after each
     * applied reply, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server, and also the threshold in setAdapterData: a reply with fewer
     * records than this ends load-more.
     */
    private int mSize = 10;
    /**
     * Incremented on every load. Only the response to the latest load is applied.
     */
    private int mLoadSeq;

    /**
     * The one list instance shared with the adapter; setAdapterData clears it on a refresh and
     * appends to it on a load-more.
     */
    private List<AreaTask.RecordsBean> mTaskList = new ArrayList<>();

    /**
     * Defaults to the current month in yyyy-MM form; it is sent as "month" only on the completed
     * tab and is changed by switchDate.
     */
    private String mSelectMonth = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM");
    /**
     * Compared only against TYPE_COMPLETE, so any other value, including null when no arguments
     * were set, gives the current-task tab.
     */
    private String mTabType;
    public final static String TYPE_CURRENT = "current_type";
    public final static String TYPE_COMPLETE = "complete_type";

    /**
     * Any non-null refresh event reloads from page 1 on the main thread, while the fragment is
     * registered between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        if (null != event) {
            loadData(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // getParamMap reads qrCode and codeType from this object, so the fragment must be
            // created with scan info, as getInstance does.
            mScanCodeInfo = (ScanCodeInfo) getArguments().getSerializable("scanCodeInfo");
            mTabType = getArguments().getString("tabType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_current_task, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSwitchDate.setText(mSelectMonth);
        initViewByType();
        initRv();
    }

    private void initViewByType() {
        // Only the completed tab shows the month row, because only its query carries a month.
        if (TextUtils.equals(mTabType, TYPE_COMPLETE)) {
            llSelectDate.setVisibility(View.VISIBLE);
        } else {
            llSelectDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onViewCreated has bound swipeLayout and built the
        // adapter, which loadData and setAdapterData use.
        loadData(false);
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(mContext).setParam(R.color.divider_color, DensityUtils.dp2px(mContext, 10)));
        // Empty view sized to fill the list area when there are no tasks.
        View view = getLayoutInflater().inflate(R.layout.empty_task, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTaskAdapter = new TaskAdapter(mTaskList, mScanCodeInfo, mTabType);
        mTaskAdapter.setEmptyView(view);
        recyclerView.setAdapter(mTaskAdapter);

        swipeLayout.setColorSchemeResources(R.color.refresh_color, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Load-more waits 200 ms and passes true, so the current page number and the items already
        // loaded are kept.
        mTaskAdapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> loadData(true), 200), recyclerView);
        swipeLayout.setOnRefreshListener(() -> {
            // The pull-to-refresh reload runs 200 ms later, and only if the spinner is still
            // showing then.
            swipeLayout.postDelayed(() -> {
                if (swipeLayout.isRefreshing()) loadData(false);
            }, 200);
        });
    }

    private void loadData(boolean loadMore) {
        // Bumping the counter before sending marks every reply still in flight from an earlier
        // load as stale.
        mLoadSeq++;
        if (!loadMore) {
            mPage = 1;
            // The refreshing state is also the flag setAdapterData uses to choose between clearing
            // the list and appending to it.
            swipeLayout.setRefreshing(true);
        }
        if (TextUtils.equals(mTabType, TYPE_COMPLETE)) {
            loadComplete();
        } else {
            loadCurrent();
        }
    }

    private void loadCurrent() {
        // The load number is captured here so the reply can be compared with the latest load when
        // it arrives.
        final int seq = mLoadSeq;
        WorkBiz.agentTask(getParamMap()).subscribe(new ObserverAdapter<AreaTask>() {
            @Override
            public void onNext(AreaTask areaTask) {
                super.onNext(areaTask);
                if (seq != mLoadSeq) return;
                setAdapterData(areaTask);
            }
        });
    }

    private void loadComplete() {
        final int seq = mLoadSeq;
        WorkBiz.myComplateTask(getParamMap()).subscribe(new ObserverAdapter<AreaTask>() {
            @Override
            public void onNext(AreaTask areaTask) {
                super.onNext(areaTask);
                if (seq != mLoadSeq) return;
                setAdapterData(areaTask);
            }
        });
    }


    private void setAdapterData(AreaTask areaTask) {
        mPage += 1;
        // A refresh replaces the list and a load-more appends to it; for example, a refresh
        // returning 10 records followed by a load-more returning 4 leaves 14 items and then calls
        // loadMoreEnd.
        if (swipeLayout.isRefreshing()) {
            mTaskList.clear();
            swipeLayout.setRefreshing(false);
        }
        mTaskList.addAll(areaTask.records);
        mTaskAdapter.setNewData(mTaskList);
        // A short page means there are no more pages. A full page allows another load-more, so a
        // last page of exactly 10 records costs one more request that comes back short.
        if (areaTask.records.size() < mSize) {
            mTaskAdapter.loadMoreEnd();
        } else {
            mTaskAdapter.loadMoreComplete();
        }
        // The counts come from each reply, so the latest page overwrites the totals shown.
        tvPlanTaskNum.setText("计划任务数：" + areaTask.planTaskNum);
        tvComplateTaskNum.setText("已完成任务数：" + areaTask.complateTaskNum);
    }

    /**
     * Builds the query from the current paging state; for example, a second page on the completed
     * tab sends size 10, page 2, the scan code's qrCode and codeType, and the selected yyyy-MM
     * month.
     */
    private Map<String, Object> getParamMap() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("size", mSize);
        parms.put("page", mPage);
        parms.put("qrCode", mScanCodeInfo.qrCode);
        parms.put("codeType", mScanCodeInfo.codeType);
        if (TextUtils.equals(mTabType, TYPE_COMPLETE)) {
            parms.put("month", mSelectMonth);
        }
        return parms;
    }

    /**
     * The tab type should be TYPE_CURRENT or TYPE_COMPLETE; any other value behaves as the current
     * tab.
     */
    public static TaskFragment getInstance(ScanCodeInfo scanCodeInfo, String tabType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scanCodeInfo", scanCodeInfo);
        bundle.putString("tabType", tabType);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick(R.id.tv_switch_date)
    public void switchDate() {
        // The picker shows only year and month; a pick updates the label and the month and reloads
        // from page 1.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            tvSwitchDate.setText(TimeUtils.date2String(date, "yyyy-MM"));
            mSelectMonth = TimeUtils.date2String(date, "yyyy-MM");
            loadData(false);
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .build();
        pvTime.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
