/*
 * Shows either how long ago an end time passed or a live days, hours and minutes countdown to it.
 * setTime stores the end time and checkTime picks the branch. For a countdown, getRemainTime
 * splits the gap into four fields and a Timer posts a message each second to timeHandler, which
 * steps the fields down through computeTime and redraws. Reattaching recomputes from the stored
 * end time and detaching stops the timer.
 */
package com.alnoto.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class OrderCountDownView extends LinearLayout {
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.ll_remain_time)
    LinearLayout llRemainTime;
    private Timer mTimer;
    private String mEndTime;

    private long mSecond;
    private long mMin;
    private long mHour;
    private long mDay;

    public OrderCountDownView(Context context) {
        this(context, null);
    }

    public OrderCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_count_down, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    /**
     * A null or empty date hides the whole view; it is stored anyway so onAttachedToWindow starts
     * nothing.
     */
    public void setTime(String date) {
        mEndTime = date;
        if (TextUtils.isEmpty(date)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        checkTime(date);
    }

    private void checkTime(String endTime) {
        // Cancels any running countdown first, so repeated calls never leave two timers posting
        // ticks.
        stopRun();
        Date end = TimeUtils.string2Date(endTime);
        if (end.before(TimeUtils.getNowDate())) {
            llRemainTime.setVisibility(GONE);
            tvOverTime.setVisibility(VISIBLE);
            // The overdue text is set once and no timer is started, so it does not advance while
            // shown.
            tvOverTime.setText("已超时：" + Utils.getTime(TimeUtils.string2Date(endTime), TimeUtils.getNowDate()));
        } else {
            tvOverTime.setVisibility(GONE);
            llRemainTime.setVisibility(VISIBLE);
            getRemainTime(endTime);
            startRun();
        }
    }

    private void getRemainTime(String endTime) {
        Date endDate = TimeUtils.string2Date(endTime);
        Date nowDate = TimeUtils.getNowDate();
        // Example: 90,061,000 ms gives 1 day (86,400,000), then 1 hour, 1 minute and 1 second,
        // each field taking what the larger units left over.
        long timeNum = endDate.getTime() - nowDate.getTime();
        mDay = timeNum / (1000 * 60 * 60 * 24);
        mHour = (timeNum / (1000 * 60 * 60)) - (mDay * 24);
        mMin = (timeNum / (1000 * 60)) - (mDay * 24 * 60) - (mHour * 60);
        mSecond = (timeNum / 1000) - (mDay * 24 * 60 * 60) - (mHour * 60 * 60) - (mMin * 60);
    }

    private void startRun() {
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        // The zero first delay means the first tick, and one second off the count, come right
        // after start.
        mTimer.schedule(task, 0, 1000);
    }

    private void stopRun() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Also drops any tick already queued, so none lands after the countdown is replaced or the
        // view is detached.
        timeHandler.removeMessages(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(mEndTime)) {
            checkTime(mEndTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRun();
        super.onDetachedFromWindow();
    }

    /**
     * The Timer thread must not touch views, so ticks arrive here as messages with what 1 and are
     * handled on the thread that created this view.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                tvDay.setText("" + mDay);
                tvHour.setText(formatTime(mHour));
                tvMinutes.setText(formatTime(mMin));
                // Seconds are not displayed but still count down; the timer stops once all four
                // fields reach zero.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mTimer.cancel();
                }
            }
        }
    };

    /**
     * 是否多位
     */
    private String formatTime(long time) {
        return time >= 10 ? (time + "") : ("0" + time);
    }

    /**
     * Decrements seconds and borrows from minutes, hours, then days when a field goes negative; 0
     * days 1:00:00 becomes 0 days 0:59:59. If days would go negative, every field is clamped to
     * zero.
     */
    private void computeTime() {

        mSecond--;
        if (mSecond < 0) {

            mMin--;
            mSecond = 59;
            if (mMin < 0) {

                mMin = 59;
                mHour = mHour - 1;
                if (mHour < 0) {

                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {

                        // 倒计时结束
                        mMin = mSecond = 0;
                        mHour = mDay = 0;
                    }
                }
            }
        }
    }
}
