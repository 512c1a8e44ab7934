/*
 * Shows an elapsed-time counter that starts from a given number of seconds and then counts up once
 * per second. setTime splits the seconds into hours, minutes and seconds, writes the first text
 * and starts a java.util.Timer. Each timer tick posts a message to a Handler, which advances the
 * three counters in computeTime and redraws them in refreshTime. cancel stops the timer; until it
 * is called, ticks keep arriving.
 */
package com.alnoto.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends LinearLayout {

    @BindView(R.id.tv_time)
    TextView tvTime;

    private long mSecond;//秒
    private long mMin;//分
    /**
     * mHour has no upper bound: whole days are folded into it, so it can go past 23.
     */
    private long mHour;//小时

    private Timer mTimer;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_task_timer, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * 传入秒
     */

    public void setTime(String time) {
        // Throws NumberFormatException if the text is not a whole number. Example: 3725 gives day
        // 0, hour 1, minute 2 and second 5, shown as 1时2分5秒 after the prefix; 90061 gives day 1
        // and one of each other unit, so mHour becomes 25.
        long second = Long.parseLong(time);
        long day = second / (24 * 60 * 60);
        long hour = second / (60 * 60) - day * 24;
        long minute = second / 60 - day * 24 * 60 - hour * 60;
        mSecond = second - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("已超时:");

        mHour = day * 24 + hour;
        // A unit is appended only when it is above zero, so an input of 0 shows just the prefix.
        // These first values are not zero-padded, unlike the ones refreshTime writes.
        if (mHour > 0) {
            stringBuilder.append(mHour);
            stringBuilder.append("时");
        }

        mMin = minute;
        if (mMin > 0) {
            stringBuilder.append(mMin);
            stringBuilder.append("分");
        }
        if (mSecond > 0) {
            stringBuilder.append(mSecond);
            stringBuilder.append("秒");
        }

        tvTime.setText(stringBuilder.toString());

        startRun();
    }

    private void startRun() {
        // Stops any earlier timer first, so calling setTime again restarts the count instead of
        // running two timers that each add a second per tick.
        cancel();
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // The delay is 0, so the first tick runs at once and the shown time advances one second
        // right after setTime. After that it ticks every 1000 ms.
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * The handler is created while the view is constructed, so it handles messages on that
     * thread's looper. The timer thread only posts message 1 here, and the counters and TextView
     * are changed on the handler's thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                refreshTime();
            }
        }
    };

    private void refreshTime() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("已超时:");

        if (mHour > 0) {
            stringBuilder.append(mHour);
            stringBuilder.append("时");
        }

        if (mMin > 0) {
            stringBuilder.append(formatTime(mMin));
            stringBuilder.append("分");
        }
        if (mSecond > 0) {
            stringBuilder.append(formatTime(mSecond));
            stringBuilder.append("秒");
        }

        tvTime.setText(stringBuilder.toString());
    }

    private String formatTime(long time) {
        // Pads to two digits: 5 becomes 05 and 12 stays 12.
        return time >= 10 ? "" + time : "0" + time;
    }

    private void computeTime() {
        // Carries over at 60, so 0:59:59 becomes 1:00:00; hours never wrap.
        mSecond++;
        if (mSecond == 60) {
            mMin++;
            mSecond = 0;
            if (mMin == 60) {
                mHour++;
                mMin = 0;
            }
        }
    }

    /**
     * Does nothing when no timer is running. A cancelled Timer cannot be scheduled again, which is
     * why startRun creates a new one.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
