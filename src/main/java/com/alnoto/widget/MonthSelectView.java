/*
 * Shows three tappable month labels (previous, current, next) and highlights one of them. init
 * works out each label's year and month once, at construction. A tap restyles the labels and
 * reports the matching year and month to the listener, while setSelect only restyles. Both go
 * through changeTextStyle, which gives one label the selected look and resets the other two.
 */
package com.alnoto.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class MonthSelectView extends LinearLayout {

    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;

    private SelectListener mSelectListener;

    private int mLastMonth;

    private int mCurrentMonth;

    private int mNextMonth;

    private int mLastYear;

    private int mCurrentYear;

    private int mNextYear;

    public MonthSelectView(Context context) {
        this(context, null);
    }

    public MonthSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_month_select, this, false);
        addView(inflate);
        // Binds against the inflated child, which holds the three labels.
        ButterKnife.bind(this, inflate);
        // 本月
        Calendar calendar = Calendar.getInstance();//获取当前日期
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to show and report months 1 to 12; March
        // gives 2, stored as 3 and shown as 3月.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        tvCurrentMonth.setText(mCurrentMonth + "月");

        // 上一个月
        String month = TimeUtils.getLastMinMonthDate();
        // The TimeUtils string must be in yyyy-MM-dd form; only its year and month are kept, as
        // the previous-month values.
        Date date = TimeUtils.string2Date(month, "yyyy-MM-dd");
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(date);
        mLastYear = lastCalendar.get(Calendar.YEAR);
        mLastMonth = lastCalendar.get(Calendar.MONTH) + 1;
        tvLastMonth.setText(mLastMonth + "月");

        // 下一个月
        String nextMonth = TimeUtils.getPerLastDayOfMonth();
        // Same parse as above; this date's year and month become the next-month values, with the
        // year kept separately so this label reports its own year.
        Date nextDate = TimeUtils.string2Date(nextMonth, "yyyy-MM-dd");
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(nextDate);
        mNextYear = nextCalendar.get(Calendar.YEAR);
        mNextMonth = nextCalendar.get(Calendar.MONTH) + 1;
        tvNextMonth.setText(mNextMonth + "月");
    }

    @OnClick({R.id.tv_last_month, R.id.tv_current_month, R.id.tv_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last_month:
                changeTextStyle(tvLastMonth, tvNextMonth, tvCurrentMonth);
                // The listener receives the stored year and a month from 1 to 12.
                mSelectListener.select(mLastYear, mLastMonth);
                break;
            case R.id.tv_current_month:
                changeTextStyle(tvCurrentMonth, tvLastMonth, tvNextMonth);
                mSelectListener.select(mCurrentYear, mCurrentMonth);
                break;
            case R.id.tv_next_month:
                changeTextStyle(tvNextMonth, tvCurrentMonth, tvLastMonth);
                mSelectListener.select(mNextYear, mNextMonth);
                break;
        }
    }

    /**
     * The first label gets white text on the bg_blue drawable; every other label loses its
     * background and gets one fixed text color.
     */
    private void changeTextStyle(TextView weiText, TextView... noTexts) {
        // 设置被选中的样式
        weiText.setTextColor(Color.WHITE);
        weiText.setBackground(getContext().getResources().getDrawable(R.drawable.bg_blue));
        // 取消已被选中的样式
        for (TextView noText : noTexts) {
            noText.setBackground(null);
            noText.setTextColor(Color.parseColor("#ff424455"));
        }
    }

    /**
     * Matches by month number only, trying current, then previous, then next; a month equal to
     * none of them leaves all styles unchanged. The listener is not called here.
     */
    public void setSelect(int month) {
        if (month == mCurrentMonth) {
            changeTextStyle(tvCurrentMonth, tvLastMonth, tvNextMonth);
        } else if (month == mLastMonth) {
            changeTextStyle(tvLastMonth, tvNextMonth, tvCurrentMonth);
        } else if (month == mNextMonth) {
            changeTextStyle(tvNextMonth, tvCurrentMonth, tvLastMonth);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public interface SelectListener {
        void select(int year, int month);
    }
}
