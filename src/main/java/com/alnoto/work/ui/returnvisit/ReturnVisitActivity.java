/*
 * Collects a return-visit record for one ticket and submits it. start() passes the ticket as a
 * Serializable extra, and getIntentData reads it back into mTicketDetail. onCreate reads that
 * field and prefills every form value. Four picker dialogs share one listener that updates the
 * state fields, and clickCommit validates those fields and sends the map from getParamMap through
 * WorkBiz.visitTicket, returning to MainActivity on success.
 */
package com.alnoto.work.ui.returnvisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderDetail;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回访工单
 */
public class ReturnVisitActivity extends BaseToolBarActivity {

    /**
     * Picker labels. A picker's selected index is used directly against its list, so the order
     * here fixes the values sent: level index 0..4 goes out as 1..5, way index is remapped in
     * onDoneClick, and result index 0 means finished.
     */
    private final List<String> mLevelList = Arrays.asList("1星(1分)", "2星(2分)", "3星(3分)", "4星(4分)", "5星(5分)");
    private final List<String> mWayList = Arrays.asList("电话回访", "上门", "其他");
    private final List<String> mResultList = Arrays.asList("已完成", "未完成，返单");

    /**
     * Tags given to show(). onDoneClick compares the finished dialog's tag against these to choose
     * which field to update, so they must stay distinct.
     */
    private final String TAG_DATE = "dialogDate";
    private final String TAG_RESULT = "dialogResult";
    private final String TAG_LEVEL = "dialogLevel";
    private final String TAG_WAY = "dialogWay";

    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.et_visit)
    EditText etVisit;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_return_result)
    TextView tvReturnResult;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;

    /**
     * -1 means no level is chosen, and clickCommit rejects that. Otherwise it holds 0..4, the
     * index into mLevelList.
     */
    private int mSelectLevelPosition = -1;
    private String mSelectDate = "";
    /**
     * Sent as visitType. onCreate sets it to 0 or 1 from the ticket's eventType, and the way
     * picker can set it to 0, 2 or 3.
     */
    private int mVisitType;
    private boolean isComplete = true;
    /**
     * Must be non-null before onCreate runs, because onCreate, onViewClicked and getParamMap read
     * its fields directly.
     */
    private OrderDetail.TicketDetailBean mTicketDetail;

    /**
     * The extra key must match the one getIntentData reads.
     */
    public static void start(Context context, OrderDetail.TicketDetailBean ticketDetailBean) {
        Intent intent = new Intent(context, ReturnVisitActivity.class);
        intent.putExtra("ticketDetail", ticketDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mTicketDetail = (OrderDetail.TicketDetailBean) getIntent().getSerializableExtra("ticketDetail");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults are filled in so the form can be submitted without opening any picker:
        // finished, today's date, index 4 for the level, and a way chosen from eventType.
        etVisit.setText(mTicketDetail.contactName);

        isComplete = true;
        tvReturnResult.setText("已完成");
        tvReturnResult.setTextColor(Color.parseColor("#4278BE"));

        // With eventType 2, visitType is fixed at 1. onViewClicked then refuses to open the way
        // picker, so the value cannot change.
        if (mTicketDetail.eventType == 2) {
            mVisitType = 1;
            tvWay.setText("现场确认");
        } else {
            mVisitType = 0;
            tvWay.setText("电话回访");
        }
        tvWay.setTextColor(Color.parseColor("#4278BE"));

        mSelectDate = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        tvDate.setText(mSelectDate);
        tvDate.setTextColor(Color.parseColor("#4278BE"));

        mSelectLevelPosition = 4;
        tvLevel.setText("5星(5分)");
        tvLevel.setTextColor(Color.parseColor("#4278BE"));

        // RxTextView emits the current text as soon as it is subscribed, so the counter starts at
        // the current length, for example 0/120 when empty. It then updates on every edit.
        RxTextView.textChanges(etDescribe).subscribe(
                charSequence -> tvMaxNum.setText(String.format("%s/120", charSequence.length())));

        Utils.addInputBoxTouchListener(etDescribe, R.id.et_describe);
    }

    @OnClick({R.id.ll_select_date, R.id.ll_select_level, R.id.ll_select_way, R.id.ll_return_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_return_result:
                // All four dialogs share actionListener. The tag passed here is the only thing
                // that tells onDoneClick which field to write.
                SimplePickerDialog.newInstance(actionListener, mResultList).show(getFragmentManager(), TAG_RESULT);
                break;
            case R.id.ll_select_date:
                DatePickerDialog.newInstance(actionListener).show(getFragmentManager(), TAG_DATE);
                break;
            case R.id.ll_select_level:
                SimplePickerDialog.newInstance(actionListener, mLevelList).show(getFragmentManager(), TAG_LEVEL);
                break;
            case R.id.ll_select_way:
                // Returning here keeps visitType at 1, which clickCommit relies on to allow a
                // blank visitor name.
                if (mTicketDetail.eventType == 2) return;
                SimplePickerDialog.newInstance(actionListener, mWayList).show(getFragmentManager(), TAG_WAY);
                break;
        }
    }

    /**
     * One callback serves every picker. It dispatches on the dialog's tag, casts the dialog to the
     * type shown for that tag, and then sets both the state field and the label. Cancelling
     * changes nothing.
     */
    private final ActionListener actionListener = new ActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialogFragment) {
            String tag = dialogFragment.getTag();
            if (TextUtils.equals(TAG_DATE, tag)) {
                DatePickerDialog datePickerFragment = (DatePickerDialog) dialogFragment;
                Calendar calendar = datePickerFragment.getSelectedDate();
                mSelectDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
                tvDate.setText(mSelectDate);
                tvDate.setTextColor(Color.parseColor("#4278BE"));
            } else if (TextUtils.equals(TAG_LEVEL, tag)) {
                SimplePickerDialog pickerFragment = (SimplePickerDialog) dialogFragment;
                mSelectLevelPosition = pickerFragment.getSelectedItemPosition();
                tvLevel.setText(mLevelList.get(mSelectLevelPosition));
                tvLevel.setTextColor(Color.parseColor("#4278BE"));
            } else if (TextUtils.equals(TAG_WAY, tag)) {
                SimplePickerDialog pickerFragment = (SimplePickerDialog) dialogFragment;
                int selectedItemPosition = pickerFragment.getSelectedItemPosition();
                tvWay.setText(mWayList.get(selectedItemPosition));
                tvWay.setTextColor(Color.parseColor("#4278BE"));
                // The mapping skips 1. Index 0 gives 0, index 1 gives 1+1=2, and index 2 gives 3.
                // A visitType of 1 therefore comes only from the eventType default.
                mVisitType = selectedItemPosition == 0 ? 0 : (selectedItemPosition + 1);
            } else if (TextUtils.equals(TAG_RESULT, tag)) {
                SimplePickerDialog pickerFragment = (SimplePickerDialog) dialogFragment;
                int selectedItemPosition = pickerFragment.getSelectedItemPosition();
                // Only the first entry counts as finished. Any other index sends finished=false.
                isComplete = selectedItemPosition == 0;
                tvReturnResult.setText(mResultList.get(selectedItemPosition));
                tvReturnResult.setTextColor(Color.parseColor("#4278BE"));
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialogFragment) {
        }
    };

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        String visitBy = etVisit.getText().toString();
        // All three checks show the same message and stop before any request is made.
        if (TextUtils.isEmpty(mSelectDate) || mSelectLevelPosition == -1) {
            ToastUtil.show("请填写相关信息");
            return;
        }
        // The visitor name may be blank only when visitType is 1, the fixed case for eventType 2.
        if (TextUtils.isEmpty(visitBy) && mVisitType != 1) {
            ToastUtil.show("请填写相关信息");
            return;
        }
        // Level indexes 0 to 2 (1 to 3 stars) require a description. Indexes 3 and 4 can be sent
        // with an empty one.
        if ((mSelectLevelPosition == 0 || mSelectLevelPosition == 1 || mSelectLevelPosition == 2)
                && TextUtils.isEmpty(etDescribe.getText().toString())) {
            ToastUtil.show("请填写相关信息");
            return;
        }
        // The loading dialog opens before the request. This subscriber dismisses it only in
        // onNext, then shows a toast and opens MainActivity.
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.visitTicket(getParamMap(visitBy))
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty s) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("回访工单成功");
                        MainActivity.start(ReturnVisitActivity.this);
                    }
                });
    }

    /**
     * Builds the request body from the current state. visitLevel is the index plus one, so the
     * default index 4 is sent as 5. visitInfo is included even when empty.
     */
    private Map<String, Object> getParamMap(String visitBy) {
        Map<String, Object> map = new HashMap<>();
        map.put("ticketId", mTicketDetail.id);
        map.put("visitBy", visitBy);
        map.put("visitDay", mSelectDate);
        map.put("visitInfo", etDescribe.getText().toString());
        map.put("visitLevel", mSelectLevelPosition + 1);
        map.put("visitType", mVisitType);
        map.put("finished", isComplete);
        return map;
    }

    @Override
    public String getCurrentTitle() {
        return "回访工单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_visit;
    }


}
