/*
 * Shows one paged list of work orders of a given order type, fetched from WorkBiz.listByType, with
 * pull-to-refresh and scroll-to-load-more. The type and tab arrive as fragment arguments. The type
 * picks the item layout and empty-view text, and decides whether the date range and status filter
 * come from the host activity through CallBack or from this fragment's own range, which a
 * SelectTimeEvent can replace. A full reload restarts at page 1 and bumps a generation counter so
 * replies to earlier requests are dropped; each accepted reply advances the page. The calendar
 * views are bound but hidden, and the normal list is the one shown.
 */
package com.alnoto.work.fragment.matter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.necer.calendar.Miui9Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.view.WeekBar;
import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.MonthSelectView;
import com.alnoto.work.adapter.OrderCalendarAdapter;
import com.alnoto.work.adapter.WorkOrderAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.PropertyMatterList;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.SelectTimeEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyMatterFragment  extends BaseFragment {

    /**
     * The attached context, cast to CallBack in onAttach; it is asked for filters only when
     * mOrderType is 0.
     */
    private CallBack callBack;
    private Context mContext;

    private OrderCalendarAdapter mCalendarAdapter;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;
    @BindView(R.id.ll_change_month)
    LinearLayout llChangeMonth;
    @BindView(R.id.month_select_view)
    MonthSelectView monthSelectView;
    @BindView(R.id.miui9Calendar)
    Miui9Calendar miui9Calendar;
    @BindView(R.id.recyclerView_normal)
    RecyclerView recyclerViewNormal;
    @BindView(R.id.recyclerView_calendar)
    RecyclerView recyclerViewCalendar;
    @BindView(R.id.week_bar)
    WeekBar weekBar;

    @BindView(R.id.swipe_normal)
    SwipeRefreshLayout swipeNormal;
    @BindView(R.id.swipe_calendar)
    SwipeRefreshLayout swipeCalendar;

    /**
     * Start and end of the query range used for every type except 0; set in initCalendarShow and
     * replaced by SelectTimeEvent.
     */
    private int mCurrentMonth;
    private String mCurrentStartTime;
    private String mCurrentEndTime;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WorkOrderAdapter mWorkOrderAdapter;
    private List<PropertyMatterList.RecordsBean> mWorkOrderList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on a full reload and advanced after each accepted
     * reply, so it stays one past the last loaded page.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    private int mSize = 20;
    private int mOrderType;
    private int mTabType;
    /**
     * Advanced on each full reload; replies from requests started before it are ignored.
     */
    private int mLoadGeneration;

    /**
     * Forces a full reload when posted; it is delivered on the main thread because loadData
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        if (event != null) {
            loadData(false);
        }
    }
    /**
     * Replaces the range and reloads; the new range only reaches the query when mOrderType is not
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        if (event != null) {
            mCurrentStartTime = event.startTime;
            mCurrentEndTime = event.endTime;
            loadData(false);
        }
    }

    /**
     * Passing type and tab through the arguments bundle lets onCreate read them back, including
     * when the system recreates the fragment.
     */
    public static PropertyMatterFragment getInstance(int orderType, int tabType) {
        PropertyMatterFragment propertyMatterFragment = new PropertyMatterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putInt("tabType", tabType);
        propertyMatterFragment.setArguments(bundle);
        return propertyMatterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach only a live fragment.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("orderType");
            mTabType = getArguments().getInt("tabType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host activity must implement CallBack, or this cast throws ClassCastException.
        this.callBack = (CallBack) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backlog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the range must be set before the first loadData in onActivityCreated, and
        // initRv must have set the mSwipeRefreshLayout and adapter that loadData uses.
        initCalendarShow();
        initRv();
    }

    private void initCalendarShow() {
        weekBar.setVisibility(View.GONE);
        miui9Calendar.setVisibility(View.GONE);
        swipeNormal.setVisibility(View.VISIBLE);

        // Type 0 takes its dates from CallBack at query time, so only other types get a default
        // range here: from TimeUtils.inTheLastYears with today and 2, up to TimeUtils.getToday.
        if (mOrderType != 0) {
            mCurrentStartTime = TimeUtils.inTheLastYears(new Date(), 2);
            mCurrentEndTime = TimeUtils.getToday();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(false);
    }


    private void initRv() {
        mRecyclerView = recyclerViewNormal;
        mSwipeRefreshLayout = swipeNormal;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The empty view is inflated without a parent and then given match-parent size (-1, -1) so
        // it fills the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.common_empty, null);

        mWorkOrderAdapter = new WorkOrderAdapter(mWorkOrderList, getItemResourceId(emptyView), mOrderType);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_color,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mWorkOrderAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mWorkOrderAdapter);

        // Load-more waits 200 ms and then requests mPage without resetting the list or the
        // generation.
        mWorkOrderAdapter.setOnLoadMoreListener(() -> mRecyclerView.postDelayed(() -> loadData(true), 200), mRecyclerView);

        // The delayed check skips the reload if the indicator was turned off during the 200 ms
        // wait.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mSwipeRefreshLayout.postDelayed(() -> {
            if (mSwipeRefreshLayout.isRefreshing()) {
                loadData(false);
            }
        }, 200));
    }

    /**
     * Chooses the row layout and sets the empty-view message by order type. Type 1 keeps
     * item_work_order, 2 and 3 use the overtime layout and 4 uses the supervise layout. Type 0 and
     * any other value keep item_work_order and the layout's own message.
     */
    private int getItemResourceId(View emptyView) {
        int resId = R.layout.item_work_order;
        TextView tvInfo = (TextView) emptyView.findViewById(R.id.tv_info);
        switch (mOrderType) {
            case 0:
                break;
            case 1:
                tvInfo.setText("尚未发起工单");
                break;
            case 2:
                tvInfo.setText("没有超时事项，喝杯咖啡吧！");
                resId = R.layout.item_work_order_overtime;
                break;
            case 3:
                tvInfo.setText("还没有已办事项哦");
                resId = R.layout.item_work_order_overtime;
                break;
            case 4:
                tvInfo.setText("没有督办事项，喝杯咖啡吧！");
                resId = R.layout.item_work_order_supervise;
                break;
            default:
                break;
        }
        return resId;
    }



    private void loadData(boolean loadMore) {
        // A full reload starts at page 1, shows the refresh indicator and invalidates any request
        // still in flight.
        if (!loadMore) {
            mPage = 1;
            mLoadGeneration++;
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Captured per request, so a load-more started before a later full reload carries the old
        // value and its reply is dropped.
        final int generation = mLoadGeneration;
        WorkBiz.listByType(generateQueryListParams()).subscribe(new ObserverAdapter<PropertyMatterList>() {
            @Override
            public void onNext(PropertyMatterList data) {
                if (generation != mLoadGeneration) {
                    return;
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // For a full reload the old rows are replaced rather than appended to.
                if (!loadMore) {
                    mWorkOrderList.clear();
                }
                mPage++;
                mWorkOrderList.addAll(data.records);
                mWorkOrderAdapter.setNewData(mWorkOrderList);
                // With mSize 20, a page of 20 rows leaves load-more enabled, while 13 rows, or 0,
                // mark the end of the list.
                if (data.records.size() < mSize) {
                    mWorkOrderAdapter.loadMoreEnd();
                } else {
                    mWorkOrderAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds the request body from the current state. The page is read when the request is made,
     * so mPage must already be reset for a full reload.
     */
    private Map<String, Object> generateQueryListParams() {
        Map<String, Object> params = new HashMap<>();
        if (mOrderType == 0) {
            params.put("startDay", callBack.getStartDay());
            params.put("endDay", callBack.getEndDay());
            params.put("orderStatus", callBack.getOrderStatus());
        } else {
            params.put("startDay", mCurrentStartTime);
            params.put("endDay", mCurrentEndTime);
        }
        params.put("filterStatus", new ArrayList<>());
        params.put("type", mOrderType);
        params.put("page", mPage);
        params.put("size", mSize);
        params.put("matterType", "");
        params.put("ticketTitle", "");
        // cType is sent only for a nonzero tab; tab 0 leaves it out.
        if (mTabType != 0) {
            params.put("cType", mTabType);
        }
        return params;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each tap of iv_operation switches the calendar between month and week views.
     */
    @OnClick(R.id.iv_operation)
    public void operation() {
        if (miui9Calendar.getCalendarState() == CalendarState.MONTH) {
            miui9Calendar.toWeek();
        } else {
            miui9Calendar.toMonth();
        }
    }

    /**
     * Implemented by the host activity to supply the date range and status filter used when
     * mOrderType is 0.
     */
    public interface CallBack {
        String getStartDay();

        String getEndDay();

        String getOrderStatus();
    }

}
