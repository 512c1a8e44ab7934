/*
 * Shows a paged list of records for one month, with a header row inserted before the first record
 * of each callDate. A refresh loads page 1 and replaces the list, and a load-more appends the next
 * page; both go through loadData. Picking a month from the sticky header or from a header row
 * stores it in mCurrentDate and calls autoRefresh, which reloads page 1 for that month.
 * mCurrentDate, mPage and mHeadDateList are shared between the pickers and the loader. Tapping a
 * row that is not a header opens a detail screen with that record's id.
 */
package com.alnoto.onlineschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.onlineschool.adapter.OnlineSchoolRecordAdapter;
import com.alnoto.onlineschool.biz.OnlineSchoolBiz;
import com.alnoto.onlineschool.entity.SchoolRecord;
import com.alnoto.onlineschool.entity.SchoolRecordList;
import com.alnoto.utils.PickerUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.decoration.stickyitemdecoration.OnStickyChangeListener;
import com.alnoto.widget.decoration.stickyitemdecoration.StickyHeadContainer;
import com.alnoto.widget.decoration.stickyitemdecoration.StickyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 催缴记录
 */
public class OnlineSchoolRecordActivity extends BaseToolBarActivity {

    /**
     * Starts the screen with no extras; all state begins from the field defaults.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnlineSchoolRecordActivity.class));
    }

    /**
     * Next page to request: reset to 1 on refresh, and advanced only after a page that returned
     * records.
     */
    private int mPage = 1;
    /**
     * Adapter position of the row shown in the sticky header, kept so that a click on the header
     * can change that row.
     */
    private int mStickyPosition;
    /**
     * Month filter sent with every request, as year and two-digit month joined by a dash; it
     * starts at the current month.
     */
    private String mCurrentDate = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM");
    private OnlineSchoolRecordAdapter mOnlineSchoolRecordAdapter;
    /**
     * callDate values that already have a header row, so a later page of the same month adds no
     * second header; cleared on refresh.
     */
    private final List<String> mHeadDateList = new ArrayList<>();
    /**
     * Backing list for the adapter; it is handed back through setNewData after each change.
     */
    private final ArrayList<SchoolRecord> mOnlineSchoolList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shc)
    StickyHeadContainer stickyHeadContainer;

    @Override
    public String getCurrentTitle() {
        return "催缴记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_scholl_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStickyHead();
        initRefreshLayout();
    }

    private void initStickyHead() {
        TextView tvMonth = stickyHeadContainer.findViewById(R.id.tv_month);
        stickyHeadContainer.setDataCallback(position -> {
            mStickyPosition = position;
            SchoolRecord schoolRecord = mOnlineSchoolRecordAdapter.getData().get(position);
            // Turns a year-dash-month string into the header text by replacing the dash with 年 and
            // appending 月; callDate must not be null.
            tvMonth.setText(schoolRecord.callDate.replace("-", "年") + "月");
        });
        stickyHeadContainer.setOnClickListener(v -> PickerUtil.showDatePick(OnlineSchoolRecordActivity.this, (year, month, dayOfMonth) -> {
            // Pads one-digit months, so month 3 gives year-03 and month 11 gives year-11, matching
            // the format used in mCurrentDate.
            mCurrentDate = String.format("%s-%s", year, month > 9 ? month : "0" + month);
            // Writes the new month into the row under the header so the header text changes at
            // once, before the reload replaces the list.
            mOnlineSchoolRecordAdapter.getData().get(mStickyPosition).callDate = mCurrentDate;
            mOnlineSchoolRecordAdapter.notifyItemChanged(mStickyPosition);
            // Runs onRefresh, so loadData(true) fetches page 1 for the new month.
            refreshLayout.autoRefresh();
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(stickyHeadContainer, 0);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int position) {
                // The header is shown and moved with the scroll while a sticky row is in place.
                stickyHeadContainer.scrollChild(position);
                stickyHeadContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                // With no sticky row in view, the header is reset and hidden rather than removed,
                // so the layout keeps its space.
                stickyHeadContainer.reset();
                stickyHeadContainer.setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.addItemDecoration(stickyItemDecoration);
    }

    private void initRefreshLayout() {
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

        mOnlineSchoolRecordAdapter = new OnlineSchoolRecordAdapter(mOnlineSchoolList);
        mOnlineSchoolRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            SchoolRecord schoolRecord = (SchoolRecord) adapter.getData().get(position);
            // Type 0 rows are month headers and open the month picker; any other row opens the
            // detail screen with its id.
            if (schoolRecord.type == 0) {
                PickerUtil.showDatePick(OnlineSchoolRecordActivity.this, (year, month, dayOfMonth) -> {
                    // Same padding as the sticky-header picker; the chosen month also becomes the
                    // filter for the refresh that follows.
                    mCurrentDate = String.format("%s-%s", year, month > 9 ? month : "0" + month);
                    schoolRecord.callDate = mCurrentDate;
                    mOnlineSchoolRecordAdapter.notifyItemChanged(position);
                    refreshLayout.autoRefresh();
                });
            } else {
                CallBillDetailActivity.start(OnlineSchoolRecordActivity.this, schoolRecord.id);
            }
        });
        recyclerView.setAdapter(mOnlineSchoolRecordAdapter);
    }

    /**
     * Requests page mPage for mCurrentDate; isRefresh selects between replacing the list and
     * appending to it, and selects which loading state finishFinishes.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        OnlineSchoolBiz.getRemindPayList(mPage, mCurrentDate).subscribe(new ObserverAdapter<SchoolRecordList>() {
            @Override
            public void onNext(SchoolRecordList schoolRecordList) {
                // A null response or null records list leaves the list untouched and only ends the
                // refresh or load-more state.
                if (null != schoolRecordList && null != schoolRecordList.records) {
                    if (isRefresh) {
                        // Clearing both lists before adding keeps the header bookkeeping in step
                        // with the rows shown.
                        mHeadDateList.clear();
                        mOnlineSchoolList.clear();
                        refreshLayout.finishRefresh();
                    }

                    // An empty page on refresh shows a header for the selected month plus one type
                    // 2 row; on load-more it adds nothing. Either way, further load-more is turned
                    // off.
                    if (schoolRecordList.records.size() == 0) {
                        if (isRefresh) {
                            mOnlineSchoolList.add(new SchoolRecord(0, mCurrentDate));
                            mOnlineSchoolList.add(new SchoolRecord(2));
                            mOnlineSchoolRecordAdapter.setNewData(mOnlineSchoolList);
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        List<SchoolRecord> records = new ArrayList<>();
                        // Puts a header in front of the first record of each new callDate. For
                        // records A, A, B this gives header A, A, A, header B, B; a third page
                        // starting with B adds no new header.
                        for (SchoolRecord schoolRecord : schoolRecordList.records) {
                            if (!mHeadDateList.contains(schoolRecord.callDate)) {
                                records.add(new SchoolRecord(0, schoolRecord.callDate));
                                mHeadDateList.add(schoolRecord.callDate);
                            }
                            // Marks the row as a record so that a click opens the detail screen
                            // instead of the picker.
                            schoolRecord.type = 1;
                            records.add(schoolRecord);
                        }
                        mOnlineSchoolList.addAll(records);
                        mOnlineSchoolRecordAdapter.setNewData(mOnlineSchoolList);
                        refreshLayout.finishLoadMore();
                        mPage++;
                    }
                } else {
                    // A null body ends the running refresh or load-more as failed and leaves the
                    // list as it was.
                    finishLoading(isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading(isRefresh);
            }
        });
    }

    /**
     * Ends only the action that is running, marking it failed so the layout can show its failure
     * state.
     */
    private void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick(R.id.tv_go_bill)
    public void clickGoBill() {
        // Opens the address screen without extras, so it lists projects and buildings.
        SelectAddressActivity.start(this);
    }
}
