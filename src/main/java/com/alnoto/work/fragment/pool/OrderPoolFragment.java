/*
 * Shows one tab of work orders as a paged, pull-to-refresh list, with a row of three filter
 * headers above it. The tab index passed to getInstance decides which WorkBiz query loadData
 * calls. Once the filter popup helper exists, it supplies the request map, and loadData adds page
 * and size to it. Refresh and load-more both go through loadData, which shares mPage and
 * mOrderList with the adapter. On success, on an empty result and on failure, loadData finishes
 * the matching SmartRefreshLayout state.
 */
package com.alnoto.work.fragment.pool;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.work.adapter.PoolAdapter;
import com.alnoto.work.adapter.PoolScreenAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderPool;
import com.alnoto.work.entity.PoolScreen;
import com.alnoto.work.helper.PoolPopHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPoolFragment extends BaseFragment2 {

    @BindView(R.id.screen_recyclerView)
    RecyclerView screenRecyclerView;
    @BindView(R.id.content_recyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tab index from the arguments: 1 selects the duty query, 2 the other query, and any other
     * value the pool query.
     */
    private int mCurrentPosition;
    private final List<OrderPool.RecordsBean> mOrderList = new ArrayList<>();
    private List<PoolScreen> mScreenList;
    private PoolPopHelper mPopHelper;
    private PoolAdapter mPoolAdapter;
    private PoolScreenAdapter mPoolScreenAdapter;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced after each
     * non-null response.
     */
    private int mPage = 1;

    /**
     * Stores the tab index under "position", which getParams reads back into mCurrentPosition.
     */
    public static OrderPoolFragment getInstance(int position) {
        OrderPoolFragment fragment = new OrderPoolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean open() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pool;
    }

    @Override
    public void getParams(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, and 0 falls through to the pool query.
        mCurrentPosition = bundle.getInt("position");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String name) {
        // The list reloads only after the filter popup has been opened once, because mPopHelper
        // stays null until showPopup runs.
        if (TextUtils.equals("notify_report_data", name)) {
            if(mPopHelper!=null){
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScreen();
        initRefreshLayout();
    }

    private void initScreen() {
        mScreenList = new ArrayList<>();
        mScreenList.add(new PoolScreen("项目楼栋"));
        mScreenList.add(new PoolScreen("录单时间"));
        mScreenList.add(new PoolScreen("区域类型"));
        mPoolScreenAdapter = new PoolScreenAdapter(mScreenList);
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        screenRecyclerView.setAdapter(mPoolScreenAdapter);

        // Flips the header's expanded flag before opening its popup. The popup callback flips it
        // again, so one click plus one callback leaves the flag as it was.
        mPoolScreenAdapter.setOnItemClickListener((adapter, view, position) -> {
            mScreenList.get(position).isExpand = !mScreenList.get(position).isExpand;
            mPoolScreenAdapter.notifyItemChanged(position);
            showPopup(view, position);
        });

    }

    private void initRefreshLayout() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPoolAdapter = new PoolAdapter(mOrderList);
        mPoolAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无数据"));
        contentRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Each row gets 12dp on both sides and 8dp below. Only the first row also gets 8dp
                // on top, so the gap between rows stays 8dp rather than 16dp.
                int space8 = DensityUtils.dp2px(mContext, 8);
                int space12 = DensityUtils.dp2px(mContext, 12);
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = space12;
                decoration.right = space12;
                decoration.top = position == 0 ? space8 : 0;
                decoration.bottom = space8;
                decoration.decorationColor = Color.parseColor("#F5F5F5");
                return decoration;
            }
        });

        contentRecyclerView.setAdapter(mPoolAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void showPopup(View view, int position) {
        if (mPopHelper == null) {
            mPopHelper = new PoolPopHelper(mContext);
        }
        // The callback marks the header as selected whenever the filter map it receives is
        // non-empty, so an emptied filter clears the highlight.
        mPopHelper.showPop(position, view, map -> {
            PoolScreen poolScreen = mScreenList.get(position);
            poolScreen.isExpand = !poolScreen.isExpand;
            poolScreen.isSelect = !map.isEmpty();
            mPoolScreenAdapter.notifyItemChanged(position);
        });
    }

    private void loadData(boolean isRefresh) {
        // A refresh restarts from page 1. Load-more keeps the page that the previous response
        // advanced to.
        if (isRefresh)
            mPage = 1;
        HashMap<String, Object> requestMap = new HashMap<>();
        // Until a popup exists, the request carries only page and size. After that, page and size
        // are written into the map the helper returns.
        if (mPopHelper != null)
            requestMap = mPopHelper.getRequestMap();
        requestMap.put("page", mPage);
        requestMap.put("size", 10);
        Observable<OrderPool> observable = WorkBiz.getOrderPool(requestMap);
        // The pool query is the default and is replaced for tabs 1 and 2.
        if (mCurrentPosition == 1)
            observable = WorkBiz.getOrderDuty(requestMap);
        else if (mCurrentPosition == 2)
            observable = WorkBiz.getOrderOther(requestMap);
        observable.subscribe(new ObserverAdapter<OrderPool>() {
            @Override
            public void onNext(OrderPool orderPool) {
                if (orderPool != null && orderPool.records != null) {
                    // Example: a refresh requests page 1 and sets mPage to 2 here, so the next
                    // load-more asks for page 2.
                    mPage++;
                    if (isRefresh) {
                        // The list is cleared only on refresh, so load-more appends to the rows
                        // already shown.
                        mOrderList.clear();
                        refreshLayout.finishRefresh();
                    }
                    mOrderList.addAll(orderPool.records);
                    mPoolAdapter.setNewData(mOrderList);
                    // An empty page marks the end, so the footer stops asking for more. This also
                    // runs after a refresh that returns no records.
                    if (orderPool.records.size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                } else if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isRefresh) {
                    // Passing false ends the refresh or load-more as failed and leaves the current
                    // rows in place.
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public boolean isAlone() {
        return false;
    }
}
