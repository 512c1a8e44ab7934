/*
 * Lists work matters of one category, chosen by an int passed at launch, and loads them page by
 * page from WorkBiz with an optional keyword, date range and type filter. Every load goes through
 * getMatterObservable, which builds the request map from the shared filter fields and mPage. Each
 * result then passes to refreshMatterList, which merges it into mMatterList and closes the refresh
 * or load-more indicator. Loads are started by onResume, pull-to-refresh, load-more and debounced
 * typing in the search box. The date picker and the filter dialog update the filter fields and
 * then call autoRefresh. Category 110, the task pool, uses its own endpoint and parameter names.
 */
package com.alnoto.work.ui.matter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ScreeningTaskDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.work.adapter.BusinessMatterAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.MatterList;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BusinessMatterActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Created in initAdapter with mMatterType and the mMatterList instance, so the adapter shares
     * that list.
     */
    private BusinessMatterAdapter mBusinessMatterAdapter;
    /**
     * The page to request next; it is reset to 1 on refresh and advanced only after a non-null
     * response.
     */
    private int mPage = 1;
    /**
     * One list instance kept for the whole screen; refresh clears it and load-more appends to it.
     */
    private List<MatterList.RecordsBean> mMatterList = new ArrayList<>();

    //起始结束时间
    private String mStartTime = "";
    /**
     * Both dates stay empty until the two-step date picker sets them as yyyy-MM-dd strings.
     */
    private String mEndTime = "";
    /**
     * Takes the title picked in the filter dialog, for every category except the task pool.
     */
    private String mBusinessType = "";
    /**
     * An index into mPoolFilterList; while it is -1 the taskType parameter is left out of the
     * request.
     */
    private int mTaskType = -1;

    /**
     * Created lazily on the first filter tap and then reused, so its choices are fixed by
     * mMatterType at that time.
     */
    private ScreeningTaskDialog mScreeningTaskDialog;
    /**
     * Set by initMatterTitle and read by initAdapter, so the title step must run first.
     */
    private String emptyText;

    //任务池过滤条件
    private List<String> mPoolFilterList = Arrays.asList("巡查任务", "绿化任务", "保洁任务", "商业装修巡检任务", "维保任务", "抽检任务", "秩序任务");

    //待办事件过滤条件
    private List<String> mMatterFilterList = Arrays.asList("报事报修", "品质整改", "品质巡查", "绿化任务", "装修管理", "保洁任务", "抽检任务", "巡检任务", "设备维保", "秩序巡查", "商业装修巡检任务");

    /**
     * The accepted type values are those listed above mMatterType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BusinessMatterActivity.class);
        intent.putExtra("matterType", type);
        context.startActivity(intent);
    }

    //0待办 1发起 2超时 3已办 4督办 110任务池
    private int mMatterType = 0;

    @Override
    public void getIntentData() {
        // Falls back to 0 when the launching intent has no "matterType" extra.
        mMatterType = getIntent().getIntExtra("matterType", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first display, so the list matches
        // the current filters after returning from another screen.
        loadMatterData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The order matters: initMatterTitle sets emptyText, which initAdapter passes into the
        // empty view. mMatterType must already hold the intent value, because both steps read it.
        initMatterTitle();
        initAdapter();
        initRefreshLayout();
        initSearch();
    }

    private void initMatterTitle() {
        String title = "";
        // Any type not listed leaves the title empty and emptyText null.
        switch (mMatterType) {
            case 0:
                title = "待办事项";
                emptyText = "没有待办事项，喝杯咖啡吧！";
                break;
            case 1:
                title = "我发起的";
                emptyText = "尚未发起工单";
                break;
            case 2:
                title = "超时事项";
                emptyText = "没有超时事项，喝杯咖啡吧！";
                break;
            case 3:
                title = "已办事项";
                emptyText = "还没有已办事项哦";
                break;
            case 4:
                title = "督办事项";
                emptyText = "没有督办事项，喝杯咖啡吧！";
                break;
            case 110:
                title = "任务池";
                emptyText = "没有任务，喝杯咖啡吧！";
                break;

        }
        tvTitle.setText(title);
        ivBack.setOnClickListener(value -> finish());
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {

            @Override
            public Decoration getItemOffsets(int position) {
                // Cards get 16dp side margins and a 10dp gap below each one. Only position 0 also
                // gets a 10dp top gap, so gaps between cards are never doubled.
                int spaceHeight = DensityUtils.dp2px(BusinessMatterActivity.this, 10);
                int spaceMaxHeight = DensityUtils.dp2px(BusinessMatterActivity.this, 16);
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = spaceMaxHeight;
                decoration.right = spaceMaxHeight;
                decoration.bottom = spaceHeight;
                if (position == 0) {
                    decoration.top = spaceHeight;
                } else {
                    decoration.top = 0;
                }
                decoration.decorationColor = Color.parseColor("#F6F7F9");
                return decoration;
            }
        });

        mBusinessMatterAdapter = new BusinessMatterAdapter(mMatterList, mMatterType);
        mBusinessMatterAdapter.setEmptyView(Utils.getEmptyView(this, emptyText));
        recyclerView.setAdapter(mBusinessMatterAdapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMatterData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMatterData(true);
            }
        });
    }

    private void initSearch() {
        // A new search fires 500ms after typing stops. switchMap drops the request for the
        // previous text when newer text arrives, so only the latest keyword's page is shown.
        // RxTextView also emits the current text on subscribe, so this chain runs one search right
        // after setup. Search results always count as a refresh starting at page 1.
        RxTextView.textChanges(etSearch)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(key -> getMatterObservable(true, TextUtils.isEmpty(key.toString()) ? "" : key.toString()))
                .compose(new ThreadTransFormer<>())
                .subscribe(new ObserverAdapter<MatterList>() {
                    @Override
                    public void onNext(@NonNull MatterList matterList) {
                        refreshMatterList(matterList, true);
                    }
                });

    }


    private void loadMatterData(boolean isRefresh) {
        // Refresh and load-more send the current text of the search box as searchKey.
        getMatterObservable(isRefresh, etSearch.getText().toString()).subscribe(new ObserverAdapter<MatterList>() {
            @Override
            public void onNext(@NonNull MatterList matterList) {
                refreshMatterList(matterList, isRefresh);
            }

            // On failure only the indicator that matches the request kind is closed, and it is
            // marked as failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    //获取事项列表被观察者
    private Observable<MatterList> getMatterObservable(boolean isRefresh, String key) {
        // mPage only moves forward on success, so a failed load-more asks for the same page again.
        if (isRefresh)
            mPage = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("searchKey", key);
        Observable<MatterList> observable;
        //任务池
        if (mMatterType == 110) {
            map.put("startDate", mStartTime);
            map.put("endDate", mEndTime);
            // An unmatched filter title gives indexOf -1, which also leaves taskType out.
            if (mTaskType != -1)
                map.put("taskType", mTaskType);
            observable = WorkBiz.getOrderPoolList(map);
        } else {
            map.put("businessType", mBusinessType);
            map.put("orderByTimeStart", mStartTime);
            map.put("orderByTimeEnd", mEndTime);
            map.put("page", mPage);
            map.put("systemCode", SystemModeHelper.getInstance().isBusinessMode() ? "0" : "1");   //1是物业
            map.put("todoType", mMatterType);
            observable = WorkBiz.getMattersList(map);
        }
        return observable;
    }

    //刷新列表数据
    private void refreshMatterList(MatterList matterList, boolean isRefresh) {
        // A null response or null records leaves mPage and the list unchanged and only closes the
        // indicator.
        if (matterList != null && matterList.records != null) {
            // For example, a refresh asks for page 1 and success sets mPage to 2, so the next
            // load-more asks for page 2.
            mPage++;

            if (isRefresh) {
                mMatterList.clear();
                refreshLayout.finishRefresh();
            }

            mMatterList.addAll(matterList.records);
            // The same list instance is handed back to the adapter after every change.
            mBusinessMatterAdapter.setNewData(mMatterList);

            // An empty page marks the end, so load-more stops offering more pages.
            if (matterList.records.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();

            }
        } else if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.iv_date, R.id.iv_filter})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_date:
                // The date is picked in two steps, each showing only year, month and day. The end
                // picker cannot go earlier than the chosen start date. Both dates are stored only
                // once the end date is confirmed, and autoRefresh then triggers onRefresh, which
                // loads page 1.
                new TimePickerBuilder(this, (date, v) -> {
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTime(date);
                    new TimePickerBuilder(this, (date1, v1) -> {
                        mStartTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                        mEndTime = TimeUtils.date2String(date1, "yyyy-MM-dd");
                        refreshLayout.autoRefresh();
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setTitleText("结束时间")
                            .setTitleBgColor(Color.parseColor("#F6F7F9"))
                            .setRangDate(startTime, null).build()
                            .show();
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("开始时间")
                        .setSubmitText("下一步")
                        .setTitleBgColor(Color.parseColor("#F6F7F9"))
                        .build()
                        .show();
                break;
            case R.id.iv_filter:

                if (mScreeningTaskDialog == null) {
                    List<String> dataList;
                    if (mMatterType == 110) {
                        dataList = mPoolFilterList;
                    } else {
                        dataList = mMatterFilterList;
                    }
                    // In the task pool the chosen title's position becomes taskType, while other
                    // categories send the title text itself as businessType.
                    mScreeningTaskDialog = new ScreeningTaskDialog(this, dataList, title -> {
                        if (mMatterType == 110) {
                            mTaskType = mPoolFilterList.indexOf(title);
                        } else {
                            mBusinessType = title;
                        }
                        refreshLayout.autoRefresh();
                    });
                }
                mScreeningTaskDialog.show();

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_matter;
    }
}
