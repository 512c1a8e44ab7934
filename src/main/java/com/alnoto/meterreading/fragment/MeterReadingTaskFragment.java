/*
 * Shows the paged list of meter-reading tasks for one tab and supports pull-to-refresh and
 * load-more. onViewCreated calls initRefreshLayout, which builds the list with an adapter backed
 * by mTaskList and starts an automatic refresh. Each refresh or load-more calls loadData, which
 * requests page mPage for the tab position and merges the result into mTaskList. Tapping a task
 * opens MeterReadingMainActivity with its task id and the same tab position.
 */
package com.alnoto.meterreading.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alnoto.R;
import com.alnoto.base.BaseFragment2;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.meterreading.MeterReadingBiz;
import com.alnoto.meterreading.activity.MeterReadingMainActivity;
import com.alnoto.meterreading.adapter.MeterReadingAdapter;
import com.alnoto.meterreading.entity.MeterTask;
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MeterReadingTaskFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MeterReadingAdapter mMeterReadingAdapter;
    private int mCurrentPosition; //页签位置
    /**
     * Next page number to request. It is reset to 1 by a refresh and advanced after each non-null
     * response, so a refresh of page 1 leaves it at 2 for the following load-more.
     */
    private int mPage = 1;

    /**
     * Shared backing list for the adapter; refreshes clear it and each successful page is appended
     * to it.
     */
    private final List<MeterTask.RecordsBean> mTaskList = new ArrayList<>();

    /**
     * Stores the tab position under "position", which getParams reads back as mCurrentPosition.
     */
    public static MeterReadingTaskFragment getInstance(int currentPosition) {
        MeterReadingTaskFragment fragment = new MeterReadingTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getParams(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so an instance made without getInstance
        // acts as tab 0.
        mCurrentPosition = bundle.getInt("position");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public boolean isAlone() {
        return false;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initRefreshLayout();
    }

    @Override
    public void initData() {}

    private void initRefreshLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMeterReadingAdapter = new MeterReadingAdapter(mTaskList);
        mMeterReadingAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无数据"));
        // Gives every item 16dp on each side and 8dp below, and adds 8dp above only the first
        // item, so the gaps between cards never double. The gaps are painted #F6F7F9.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                int padding = DensityUtils.dp2px(mContext, 8);
                int space = DensityUtils.dp2px(mContext, 16);

                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.left = space;
                colorDecoration.right = space;
                colorDecoration.top = position == 0 ?padding : 0;
                colorDecoration.bottom = padding;
                colorDecoration.decorationColor = Color.parseColor("#F6F7F9");
                return colorDecoration;
            }
        });
        recyclerView.setAdapter(mMeterReadingAdapter);
        // Triggers the first load through the refresh path, handled by the listener registered
        // just below, so page 1 is fetched when the view appears.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mMeterReadingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the task id from the adapter's current data at the tapped position and passes
            // the tab position as a string.
            String taskId = ((MeterTask.RecordsBean) adapter.getData().get(position)).taskId;
            MeterReadingMainActivity.start(mContext, taskId, String.valueOf(mCurrentPosition));
        });
    }

    private void loadData(boolean isRefresh) {
        // A refresh restarts at page 1, while a load-more keeps the page the previous response
        // advanced to.
        if (isRefresh) mPage = 1;
        MeterReadingBiz.getMeterTaskList(mPage, mCurrentPosition).subscribe(new ObserverAdapter<MeterTask>() {
            @Override
            public void onNext(MeterTask meterTask) {
                // A null body or null records only ends the pending indicator, and leaves the page
                // counter and the list unchanged.
                if (meterTask == null || meterTask.records == null) {
                    if (isRefresh) refreshLayout.finishRefresh();
                    else refreshLayout.finishLoadMore();
                    return;
                }
                mPage++;
                if (isRefresh) {
                    // The list is cleared only after the refreshed data arrives, so the old rows
                    // stay visible during the request.
                    mTaskList.clear();
                    refreshLayout.finishRefresh();
                }

                mTaskList.addAll(meterTask.records);
                mMeterReadingAdapter.setNewData(mTaskList);
                // An empty page ends paging with "no more data". This also happens after a refresh
                // that returns no records.
                if (meterTask.records.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passing false ends the indicator as failed. mPage is not advanced, so the next
                // attempt asks for the same page again.
                if (isRefresh) refreshLayout.finishRefresh(false);
                else refreshLayout.finishLoadMore(false);
            }
        });
    }
}
