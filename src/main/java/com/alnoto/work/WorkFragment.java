/*
 * Keeps two grids of Entry tiles, matters and menus, backed by the mMatters and mMenus lists that
 * their adapters share. loadData reads the logged-in user and SystemModeHelper and rebuilds the
 * matter tiles for the current mode at once. Their counts and the permitted menu tiles then arrive
 * from asynchronous WorkBiz calls. A tap on a tile opens it through its Opener. EventBus
 * registration spans onCreate to onDestroy, and loadData returns early while the fragment has no
 * view.
 */
package com.alnoto.work;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.base.BaseFragment;
import com.alnoto.chart.ChartConstant;
import com.alnoto.chart.ChartHelper;
import com.alnoto.enity.NavigationSelectEvent;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.entity.User;
import com.alnoto.opportunity.activity.OpportunityManagerActivity;
import com.alnoto.meterreading.activity.MeterReadingTaskActivity;
import com.alnoto.onlineschool.activity.OnlineSchoolRecordActivity;
import com.alnoto.onlineschool.activity.SelectAddressActivity;
import com.alnoto.widget.ModeSelectDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.constant.MatterConstant;
import com.alnoto.work.entity.Home;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.WorkMenu;
import com.alnoto.work.helper.SystemModeHelper;
import com.alnoto.work.ui.matter.BusinessMatterActivity;
import com.alnoto.work.ui.matter.PropertyMatterActivity;
import com.alnoto.work.ui.pool.OrderPoolActivity;
import com.alnoto.work.ui.repair.InitiateOrderActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;
import com.alnoto.work.ui.search.SearchWorkOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The work dashboard, first tab of MainActivity: the matter counters of the current system mode,
 * the entries that home/menuAuth permits the user, the approval counter, the mode switch for users
 * with several modes, and the scan and search buttons. It reloads on resume, on every bottom-tab
 * tap (NavigationSelectEvent) and after any order action (RefreshWorkOrderEvent).
 */
public class WorkFragment extends BaseFragment {
    /** Menu codes of home/menuAuth and the entries they permit. */
    public static final String MENU_INITIATE_ORDER = "initiate_order";
    public static final String MENU_ORDER_POOL = "order_pool";
    public static final String MENU_METER_READING = "meter_reading";
    public static final String MENU_REMIND_RECORD = "remind_record";
    public static final String MENU_REMIND_PAY = "remind_pay";
    /** The approval entry ("我的审批"), which carries the approval counter. */
    public static final String MENU_APPROVAL = "approval";
    public static final String MENU_ORDER_MONITOR = "order_monitor";
    public static final String MENU_OPPORTUNITY = "opportunity";
    public static final String MENU_DISPATCH = "dispatch";

    private TextView tvMode;
    /**
     * The same list objects are handed to the adapters in onCreateView and refilled in place
     * later, so changes appear once the adapter is notified.
     */
    private final List<Entry> mMatters = new ArrayList<>();
    private final List<Entry> mMenus = new ArrayList<>();
    private EntryAdapter mMatterAdapter;
    private EntryAdapter mMenuAdapter;

    /** One tile of the dashboard: a name, an optional count and what a tap opens. */
    static class Entry {
        /**
         * For menu tiles, code is matched against meunAuthList; matter tiles carry null and are
         * never filtered.
         */
        final String code;
        final String name;
        final Opener opener;
        /**
         * A null count hides the count view in convert; counts are filled in later from the Home
         * results.
         */
        String count;

        Entry(String code, String name, Opener opener) {
            this.code = code;
            this.name = name;
            this.opener = opener;
        }
    }

    /**
     * Lets each tile carry its own way of starting its screen, as a method reference or a lambda.
     */
    interface Opener {
        void open(Context context);
    }

    /** Every entry of the dashboard, in the order they show; only those permitted are shown. */
    private static List<Entry> allMenus() {
        // Builds fresh Entry objects on each call, so menu tiles and their counts start empty on
        // every reload.
        List<Entry> menus = new ArrayList<>();
        menus.add(new Entry(MENU_INITIATE_ORDER, "发起工单", InitiateOrderActivity::start));
        menus.add(new Entry(MENU_ORDER_POOL, "工单池", OrderPoolActivity::start));
        menus.add(new Entry(MENU_ORDER_MONITOR, "订单监控", context -> ChartHelper.jumpReport(context, ChartConstant.ORDER_MONITOR)));
        menus.add(new Entry(MENU_OPPORTUNITY, "商机管理", OpportunityManagerActivity::start));
        menus.add(new Entry(MENU_APPROVAL, "我的审批", context -> ApprovalHelper.getInstance().jumpApprovalMain(context, 0)));
        menus.add(new Entry(MENU_METER_READING, "移动抄表", MeterReadingTaskActivity::start));
        menus.add(new Entry(MENU_REMIND_RECORD, "催缴记录", OnlineSchoolRecordActivity::start));
        menus.add(new Entry(MENU_REMIND_PAY, "线上催缴", SelectAddressActivity::start));
        menus.add(new Entry(MENU_DISPATCH, "调度中心", context -> ApprovalHelper.getInstance().jumpDispatchMain(context)));
        return menus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        tvMode = view.findViewById(R.id.tv_mode);
        tvMode.setOnClickListener(v -> switchMode());
        view.findViewById(R.id.tv_scan).setOnClickListener(v -> scan());
        view.findViewById(R.id.tv_search).setOnClickListener(v -> SearchWorkOrderActivity.start(getContext()));

        mMatterAdapter = new EntryAdapter(mMatters);
        mMenuAdapter = new EntryAdapter(mMenus);
        initList(view.findViewById(R.id.rv_matters), mMatterAdapter);
        initList(view.findViewById(R.id.rv_menus), mMenuAdapter);
        return view;
    }

    private void initList(RecyclerView recyclerView, EntryAdapter adapter) {
        // Both grids use three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // The position indexes the adapter's current data, which is the shared list.
        adapter.setOnItemClickListener((a, view, position) ->
                ((Entry) a.getData().get(position)).opener.open(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events can arrive while the view is gone, because registration lasts until onDestroy;
        // loadData guards against that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads the counts and the menus.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationSelectEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        if (event.isNeedRefresh) {
            loadData();
        }
    }

    private void loadData() {
        User user = App.getLoginBean();
        // Without a logged-in user or a view there is nothing to fill, for example when an event
        // arrives before onCreateView or after the view is destroyed.
        if (user == null || getView() == null) {
            return;
        }
        SystemModeHelper modeHelper = SystemModeHelper.getInstance();
        User.ModeResource mode = modeHelper.getMode();
        tvMode.setText(mode == null ? "" : mode.name);
        // The mode switch is shown only when the user has a resource list and the helper reports
        // several modes.
        tvMode.setVisibility(user.resourceList != null && modeHelper.isMulti() ? View.VISIBLE : View.GONE);
        loadMatters(modeHelper.isBusinessMode());
        loadMenus(user);
    }

    /** The matter counters: property mode from ticket/total/list, business mode from the to-do list. */
    private void loadMatters(boolean businessMode) {
        // Tiles are rebuilt at once so the grid shows the current mode's names; their counts stay
        // hidden until the request answers.
        mMatters.clear();
        if (businessMode) {
            addMatter("待办事项", MatterConstant.MATTER_TODO, true);
            addMatter("我发起的", MatterConstant.MATTER_LAUNCH, true);
            addMatter("超时事项", MatterConstant.MATTER_OVER_TIME, true);
            addMatter("已办事项", MatterConstant.MATTER_HAVE_DONE, true);
            addMatter("督办事项", MatterConstant.MATTER_OVER_SEE, true);
            addMatter("任务池", MatterConstant.MATTER_POOL, true);
        } else {
            addMatter("待办事项", MatterConstant.MATTER_TODO, false);
            addMatter("我发起的", MatterConstant.MATTER_LAUNCH, false);
            addMatter("超时事项", MatterConstant.MATTER_OVER_TIME, false);
            addMatter("已办事项", MatterConstant.MATTER_HAVE_DONE, false);
            addMatter("督办事项", MatterConstant.MATTER_OVER_SEE, false);
            mMatters.add(new Entry(null, "工单池", OrderPoolActivity::start));
        }
        mMatterAdapter.setNewData(mMatters);
        (businessMode ? WorkBiz.getTaskMattersCount("0") : WorkBiz.ticketList())
                .subscribe(new ObserverAdapter<Home>() {
                    @Override
                    public void onNext(Home home) {
                        // The mode is read again when the answer arrives, so a reply for a mode
                        // switched away from is not written onto the other mode's tiles.
                        if (businessMode != SystemModeHelper.getInstance().isBusinessMode()) {
                            return; // the counts of the mode left meanwhile
                        }
                        // The order matches the tile order: index 5 is poolCount, which lands on
                        // 任务池 in business mode and on 工单池 in property mode. The loop stops at the
                        // shorter length, and null counts show as "0".
                        String[] counts = {home.upcomingCount, home.initiateCount, home.timeoutCount,
                                home.doneCount, home.superviseCount, home.poolCount};
                        for (int i = 0; i < mMatters.size() && i < counts.length; i++) {
                            mMatters.get(i).count = counts[i] == null ? "0" : counts[i];
                        }
                        mMatterAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void addMatter(String name, int type, boolean businessMode) {
        // type and businessMode are captured per tile, so each tile opens the matter screen of the
        // mode it was built for.
        mMatters.add(new Entry(null, name, context -> {
            if (businessMode) {
                BusinessMatterActivity.start(context, type);
            } else {
                PropertyMatterActivity.start(context, type);
            }
        }));
    }

    /** The entries home/menuAuth permits the user, then the approval counter on its entry. */
    private void loadMenus(User user) {
        WorkBiz.menuAuth(user.uid).subscribe(new ObserverAdapter<WorkMenu>() {
            @Override
            public void onNext(WorkMenu workMenu) {
                // The list is cleared inside onNext, so the old tiles stay until the response
                // arrives; a null meunAuthList leaves no menu tiles.
                mMenus.clear();
                for (Entry entry : allMenus()) {
                    if (workMenu.meunAuthList != null && workMenu.meunAuthList.contains(entry.code)) {
                        mMenus.add(entry);
                        // The approval count is fetched only when that entry is permitted, and it
                        // lands on the entry after the grid has been set.
                        if (MENU_APPROVAL.equals(entry.code)) {
                            loadApproveCount(entry);
                        }
                    }
                }
                mMenuAdapter.setNewData(mMenus);
            }
        });
    }

    /** The approvals waiting for the user, on the approval entry. */
    private void loadApproveCount(Entry entry) {
        WorkBiz.getApproveCount().subscribe(new ObserverAdapter<Home>() {
            @Override
            public void onNext(Home home) {
                // The count is written to the entry captured when it was permitted; a later reload
                // builds new entries from allMenus.
                entry.count = home.upcomingCount == null ? "0" : home.upcomingCount;
                mMenuAdapter.notifyDataSetChanged();
            }
        });
    }

    private void switchMode() {
        // Any selected mode triggers a full reload, which reads the mode again from
        // SystemModeHelper.
        new ModeSelectDialog(getContext()).setModeSelectListener(resource -> loadData()).show();
    }

    /** The scan button: with the camera granted, a scanned spot opens its tasks (QrCodeActivity). */
    private void scan() {
        // Asks for the camera permission under request code 105. If granted, the scanner opens in
        // its work-scan mode; if refused, a toast is shown.
        AndPermission.with(getActivity())
                .requestCode(105)
                .permission(Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        QrCodeActivity.start(getContext(), QrCodeActivity.FROM_WORK_SCAN);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtil.show("未授权，功能可能无法正常运行");
                    }
                })
                .start();
    }

    static class EntryAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
        EntryAdapter(List<Entry> data) {
            super(R.layout.item_work_entry, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entry item) {
            // The count view is visible only when count is non-null, so matter tiles show no
            // number until their request answers.
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_count, item.count == null ? "" : item.count)
                    .setGone(R.id.tv_count, item.count != null);
        }
    }
}
