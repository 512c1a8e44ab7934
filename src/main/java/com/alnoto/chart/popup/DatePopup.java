/*
 * A bottom-anchored popup lets the user pick a start date, an end date and one of two order
 * statuses, and on confirm hands all three as strings to a CallBack. The constructor copies the
 * initial values into fields, seeds a shared Calendar from the start date, and shows the values
 * with initDate. The two pickers, the radio group and the reset button each rewrite those fields
 * and call initDate again, so the text views mirror the fields. The Calendar is the only state the
 * two pickers share: the start picker writes it and the end picker reads it as its lower bound.
 */
package com.alnoto.chart.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alnoto.R;
import com.alnoto.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class DatePopup extends BasePopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    Calendar calendar = Calendar.getInstance();
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ViewGroup rootView;
    private View dismiss;
    private RadioGroup radioGroup;

    /**
     * Dates are kept as yyyy-MM-dd strings, the form both pickers write and the callback receives;
     * onCheckedChanged and reset only ever set orderStatus to "1" or "2".
     */
    private String startTime;
    private String endTime;
    private String orderStatus;

    private Context mContext;
    private CallBack callBack;

    public DatePopup(Context context, String startTime, String endTime, String orderStatus, CallBack callBack) {
        super(context);
        this.mContext = context;
        setContentView(createPopupById(R.layout.popup_date_selector));
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        rootView = findViewById(R.id.rootView);
        dismiss = findViewById(R.id.dismiss);
        radioGroup = findViewById(R.id.radio_group);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_rest).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        dismiss.setOnClickListener(this);
        setPopupGravity(Gravity.BOTTOM);
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderStatus = orderStatus;
        this.callBack = callBack;
        if (startTime != null) {
            try {
                // A startTime that is null or not yyyy-MM-dd is still shown as given by initDate;
                // it just does not move the calendar.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startTime));
            } catch (ParseException ignored) {
            }
        }
        // Runs last because it reads the fields assigned above. The checked-change listener is
        // already attached, so a radio check that changes the selection also writes orderStatus
        // back through onCheckedChanged, turning a value other than "1" into "2".
        initDate();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing here skips the callback; only tv_confirm reports values.
            case R.id.dismiss: {
                dismiss();
                break;
            }
            case R.id.tv_confirm: {
                // Passes the fields as they stand, so a date the user never set is whatever the
                // constructor received, null included.
                callBack.confirm(startTime, endTime, orderStatus);
                dismiss();
                break;
            }
            case R.id.tv_end_time: {
                // The end picker's earliest allowed day is calendar, and only the start picker
                // moves it. Until a start is picked, it holds the start passed in, or the time the
                // popup was built if that start cannot be read.
                TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v1) -> {
                    // A picked end only replaces endTime; calendar is not touched.
                    endTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                    initDate();
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("结束时间")
                        .setDecorView(rootView)
                        .setRangDate(calendar, null)
                        .build();
                // The setType flags show only year, month and day, and setDecorView places the
                // picker inside this popup's root view. A new picker is built on every tap.
                pvTime.show();
                break;
            }
            case R.id.tv_rest: {
                // Reset sets start from TimeUtils.inTheLastYears with now and 2, end to today and
                // status to "1". It leaves calendar alone, so the end picker keeps the bound of
                // the last picked start, and it neither calls the callback nor closes the popup.
                startTime = TimeUtils.inTheLastYears(new Date(), 2);
                endTime = TimeUtils.getToday();
                orderStatus = "1";
                initDate();
                break;
            }
            case R.id.tv_start_time: {
                TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v12) -> {
                    // Calendar is updated so the next end picker opens with this day as its
                    // earliest date; an end already earlier than the new start is left as it is.
                    calendar.setTime(date);
                    startTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                    initDate();
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("开始时间")
                        .setDecorView(rootView)
                        .build();
                pvTime.show();
                break;
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only btn1 and btn2 map to a status; any other id leaves orderStatus unchanged.
        switch (checkedId) {
            case R.id.btn1: {
                orderStatus = "1";
                break;
            }
            case R.id.btn2: {
                orderStatus = "2";
                break;
            }
        }
    }


    private void initDate() {
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        // Any orderStatus other than "1", null included, checks btn2.
        radioGroup.check("1".equals(orderStatus) ? R.id.btn1 : R.id.btn2);
    }

    public interface CallBack {
        /**
         * Called once per confirm, just before the popup dismisses itself.
         */
        void confirm(String startTime, String endTime, String orderStatus);
    }
}
