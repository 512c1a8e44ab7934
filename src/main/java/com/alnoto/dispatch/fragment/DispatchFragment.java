/*
 * Shows a paged list of work orders in a pull-to-refresh list. getInstance stores itemsSign and
 * workListId as arguments, getParams reads them back, and every page request sends both with the
 * current page number. Refresh and load-more both go through loadData, which shares mPage and
 * mOrderList with the adapter, and onResume starts a fresh refresh each time the fragment comes
 * back to the foreground.
 */
package com.alnoto.dispatch.fragment;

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
import com.alnoto.dispatch.adapter.DispatchCenterAdapter;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.WorkOrder;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DispatchFragment extends BaseFragment2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DispatchCenterAdapter mDispatchCenterAdapter;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a response with non-null
     * records.
     */
    private int mPage = 1;
    /**
     * Same list instance handed to the adapter, so clearing and appending here changes what the
     * adapter shows.
     */
    private List<WorkOrder.OrderDetail> mOrderList = new ArrayList<>();
    private String mWorkListId;
    private String mItemsSign;

    public static DispatchFragment getInstance(String itemsSign, String workListId) {
        Bundle bundle = new Bundle();
        DispatchFragment dispatchFragment = new DispatchFragment();
        bundle.putString("itemsSign", itemsSign);
        bundle.putString("workListId", workListId);
        dispatchFragment.setArguments(bundle);
        return dispatchFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dispacth;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getParams(Bundle getBundle) {
        mItemsSign = getBundle.getString("itemsSign");
        mWorkListId = getBundle.getString("workListId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before any load reaches setNewData, so it is set up first.
        initAdapter();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the call when the bound view is not available.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                int vOffset = DensityUtils.dp2px(mContext, 8f);
                int hOffset = DensityUtils.dp2px(mContext, 8f);
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = hOffset;
                decoration.right = hOffset;
                decoration.bottom = vOffset;
                // Only the first item gets a top gap, so with 8dp bottoms the space between cards
                // stays 8dp rather than 16.
                decoration.top = position == 0 ? vOffset : 0;
                decoration.decorationColor = Color.parseColor("#F5F5F5");
                return decoration;
            }
        });
        mDispatchCenterAdapter = new DispatchCenterAdapter(mOrderList);
        // Displayed by the adapter while the list has no rows.
        mDispatchCenterAdapter.setEmptyView(Utils.getEmptyView(mContext, "没有调度事项，喝杯咖啡吧！"));
        recyclerView.setAdapter(mDispatchCenterAdapter);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        DispatchBiz.getWorkOrderList(mItemsSign, mWorkListId, mPage)
                .subscribe(new ObserverAdapter<WorkOrder>() {
                    @Override
                    public void onNext(WorkOrder workOrder) {
                        // A missing body or records list only stops the indicator; mPage and the
                        // list stay unchanged.
                        if (workOrder == null || workOrder.records == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // Example: a refresh fetches page 1 and sets mPage to 2, so the next
                        // load-more asks for page 2.
                        mPage++;
                        if (isRefresh) {
                            // Cleared only once the new page has arrived, so a failed refresh
                            // keeps the old rows on screen.
                            mOrderList.clear();
                            refreshLayout.finishRefresh();
                        }
                        mOrderList.addAll(workOrder.records);
                        mDispatchCenterAdapter.setNewData(mOrderList);
                        // An empty page marks the end of data; this also happens when a refresh
                        // returns no records.
                        if (workOrder.records.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // false marks the refresh or load-more as failed; mPage is left as it was,
                        // so a retry asks for the same page.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public boolean isAlone() {
        return true;
    }
}
