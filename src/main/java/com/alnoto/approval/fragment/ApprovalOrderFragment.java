/*
 * Shows a paged, pull-to-refresh list of approval tasks, either to-do or done, chosen by
 * approveType. getInstance stores the type and a matter type in the arguments, getParams reads
 * them, and onViewCreated sets up the adapter and the refresh listener. Every resume and
 * pull-to-refresh reloads from page 1, while load-more asks for the next page. mPage and
 * mOrderList are shared by these calls and change only when a response has records.
 */
package com.alnoto.approval.fragment;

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
import com.alnoto.approval.adapter.ApprovalOrderAdapter;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.base.BaseFragment2;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalOrderFragment extends BaseFragment2 {

    /**
     * Values for approveType; any value other than ORDER_TODO is treated as done.
     */
    public static final int ORDER_TODO = 0;
    public static final int ORDER_DONE = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int mApproveType;
    private int mMatterType;
    /**
     * Next page to request, starting at 1; reset on refresh and advanced after each response that
     * has records.
     */
    private int mPage = 1;
    private ApprovalOrderAdapter mApprovalOrderAdapter;

    /**
     * Holds every record loaded so far: a refresh clears it and load-more appends to it.
     */
    private List<ApprovalOrder.RecordsBean> mOrderList = new ArrayList<>();

    public static ApprovalOrderFragment getInstance(int approveType, int matterType) {
        Bundle bundle = new Bundle();
        bundle.putInt("approveType", approveType);
        bundle.putInt("matterType", matterType);
        ApprovalOrderFragment approvalOrderFragment = new ApprovalOrderFragment();
        approvalOrderFragment.setArguments(bundle);
        return approvalOrderFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval_order;
    }

    @Override
    public void getParams(Bundle bundle) {
        mApproveType = bundle.getInt("approveType");
        mMatterType = bundle.getInt("matterType");
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLayout is set only once the view is bound, so a resume before that skips the
        // load; after that, each return to the foreground reloads page 1.
        if (refreshLayout != null) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initRefreshLayout();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Each row gets a 10dp gap below it, the first row also gets a 10dp gap above it,
                // and all gaps are painted in one fixed color.
                int height = DensityUtils.dp2px(mContext, 10.0F);
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = height;
                decoration.top = position == 0 ? height : 0;
                decoration.decorationColor = Color.parseColor("#F6F7F9");
                return decoration;
            }
        });
        // mApproveType goes to the adapter here, so getParams must have set it before the view is
        // created.
        mApprovalOrderAdapter = new ApprovalOrderAdapter(mOrderList, mApproveType);
        mApprovalOrderAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无数据"));
        recyclerView.setAdapter(mApprovalOrderAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // A refresh restarts at page 1; load-more keeps the current mPage.
        if (isRefresh) {
            mPage = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        // Each page asks for 10 records.
        map.put("size", 10);
        // itemType is sent only in business mode; otherwise mMatterType is not used.
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            map.put("itemType", mMatterType);
        }
        Observable<ApprovalOrder> approvalOrder;
        if (mApproveType == ORDER_TODO) {
            approvalOrder = ApprovalBiz.upcomingList(map);
        } else {
            approvalOrder = ApprovalBiz.doneList(map);
        }
        approvalOrder.subscribe(new ObserverAdapter<ApprovalOrder>() {
            @Override
            public void onNext(ApprovalOrder approvalOrder) {
                super.onNext(approvalOrder);
                // A null body or a null records list stops the spinner and leaves the list and
                // page counter unchanged.
                if (approvalOrder == null || approvalOrder.records == null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // Also advances on a refresh, so after a refresh of page 1 the next load-more asks
                // for page 2.
                mPage++;
                if (isRefresh) {
                    // The list is cleared only when the response arrives, so the old rows stay on
                    // screen while the refresh runs.
                    mOrderList.clear();
                    refreshLayout.finishRefresh();
                }

                mOrderList.addAll(approvalOrder.records);
                // The same list object is passed each time, so the adapter shows the whole list
                // loaded so far.
                mApprovalOrderAdapter.setNewData(mOrderList);
                // This also runs after a refresh. An empty page turns off further load-more, while
                // a page with fewer than 10 records still lets one more request through.
                if (approvalOrder.records.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passing false reports a failure to the layout; mPage and the list stay as they
                // were, so the next attempt asks for the same page.
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isAlone() {
        return true;
    }
}
