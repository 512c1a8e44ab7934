/*
 * Shows one month's SMS cost records, optionally filtered by type, and reloads them whenever the
 * user picks a new month or type. onCreate hooks the list to an adapter over mCostRecordList and
 * loads the current month. Both pickers report back through actionListener, which updates the
 * filter fields and label text and then calls loadData again. loadData flattens each month in the
 * response into a header item followed by its transaction items. Only the response to the newest
 * request is applied, which is checked against mLoadSeq.
 */
package com.alnoto.smsplatform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CostRecordsActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private CostRecordAdapter mCostRecordAdapter;

    /**
     * The adapter is built on this same list; loadData clears and refills it in place.
     */
    private List<CostRecord> mCostRecordList = new ArrayList<>();
    /**
     * The chosen index is sent as drType, so index 0 (recharge) matches the adapter's drType 0
     * recharge title.
     */
    private List<String> mTypeList = Arrays.asList("充值", "消费");
    private String TAG_DATE = "dialogDate";
    private String TAG_TYPE = "dialogType";
    /**
     * -1 means no type has been picked yet, so getCostRecord sends no drType filter.
     */
    private int mSelectTypePosition = -1;
    /**
     * Uses the same yyyy-MM form that onDoneClick writes after a date is picked.
     */
    private String mSelectDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
    /**
     * Incremented on every load. Only the response to the latest load is applied.
     */
    private int mLoadSeq;

    public static void start(Context context) {
        Intent intent = new Intent(context, CostRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCostRecordAdapter = new CostRecordAdapter(mCostRecordList);
        mCostRecordAdapter.setEmptyView(Utils.getEmptyView(this, "暂无费用记录"));
        recyclerView.setAdapter(mCostRecordAdapter);
    }

    private void loadData() {
        // For example, picking a type and then a month quickly starts requests 2 and 3; if request
        // 2 answers last, seq 2 != 3 and its response is dropped.
        final int seq = ++mLoadSeq;
        SmsChargeBiz.getCostRecord(mSelectDate, mSelectTypePosition)
                .subscribe(new ObserverAdapter<CostRecordResult>() {
                    @Override
                    public void onNext(CostRecordResult costRecord) {
                        if (seq != mLoadSeq) return;
                        // A null list leaves the previous records on screen instead of clearing
                        // them.
                        if (costRecord.list == null) {
                            return;
                        }
                        mCostRecordList.clear();
                        // Each month adds one header followed by one item per transaction, so a
                        // month with two transactions adds three items in that order.
                        for (CostRecordResult.Cost cost : costRecord.list) {
                            CostRecord headRecord = new CostRecord(CostRecord.TYPE_HEAD);
                            headRecord.createdDate = cost.createdDate;
                            headRecord.consumeAmount = cost.consumeAmount;
                            headRecord.rechargeAmount = cost.rechargeAmount;
                            mCostRecordList.add(headRecord);

                            // cost.list must not be null here; a month with an empty list yields
                            // only its header.
                            for (CostContent costContent : cost.list) {
                                CostRecord contentRecord = new CostRecord(CostRecord.TYPE_CONTENT);
                                contentRecord.costContent = costContent;

                                mCostRecordList.add(contentRecord);
                            }
                        }
                        // Passes the same list object the adapter was built with, so the refilled
                        // contents are redisplayed.
                        mCostRecordAdapter.setNewData(mCostRecordList);
                    }
                });
    }

    @OnClick({R.id.ll_type, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // The tag matters: onDoneClick uses fragment.getTag() to tell which picker
                // finished.
                SimplePickerDialog.newInstance(actionListener, mTypeList).show(getFragmentManager(), TAG_TYPE);
                break;
            case R.id.ll_date:
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(actionListener);
                // year-month picker
                datePickerDialog.setType(3);
                datePickerDialog.show(getFragmentManager(), TAG_DATE);
                break;
            default:
                break;
        }
    }

    private ActionListener actionListener = new ActionListener() {
        @Override
        public void onCancelClick(BaseDialogFragment fragment) {

        }

        @Override
        public void onDoneClick(BaseDialogFragment fragment) {
            // Both pickers share this listener, so the tag given to show() decides the branch; any
            // other tag does nothing.
            String tag = fragment.getTag();
            if (TextUtils.equals(TAG_DATE, tag)) {
                DatePickerDialog dialog = (DatePickerDialog) fragment;
                Calendar calendar = dialog.getSelectedDate();
                // Only year and month are kept, so any day picked maps to the same query month.
                mSelectDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM");
                tvDate.setText(mSelectDate);
                loadData();
            } else if (TextUtils.equals(TAG_TYPE, tag)) {
                SimplePickerDialog dialog = (SimplePickerDialog) fragment;
                mSelectTypePosition = dialog.getSelectedItemPosition();
                // The picker position must be a valid index into mTypeList.
                tvType.setText(mTypeList.get(mSelectTypePosition));
                loadData();
            }
        }
    };

    @Override
    public String getCurrentTitle() {
        return "费用记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_record;
    }
}
