/*
 * Drives a resend-code TextView. begin greys the text and starts the countdown. Each tick disables
 * the view and shows the seconds left. Finishing restores a clickable retry label in blue.
 */
package com.alnoto.http.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alnoto.R;

/**
 * 描述： 发送验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private int canClickTvBg = R.color.white;
    private int canNotClickTvBg = R.color.white;
    private int canClickTvColor = R.color.white;
    private int canNotClickTvColor = R.color.white;

    //设置不同状态的背景与颜色
    public void setResource(int canClickTvBg, int canNotClickTvBg, int canClickTvColor, int canNotClickTvColor) {
        this.canClickTvBg = canClickTvBg;
        this.canNotClickTvBg = canNotClickTvBg;
        this.canClickTvColor = canClickTvColor;
        this.canNotClickTvColor = canNotClickTvColor;
    }

    public CountDownTimerUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates; with a 60000 ms timer, a tick at 59980 ms remaining shows
        // 59s.
        mTextView.setText("重新发送(" + millisUntilFinished / 1000 + "s)"); //设置倒计时时间
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        // The colours here are fixed strings parsed at runtime, independent of the resource ids
        // stored by setResource.
        mTextView.setTextColor(Color.parseColor("#FF4278BE"));
        mTextView.setClickable(true);//重新获得点击
    }

    public void begin() {
        // The grey colour is set before start so the text is already grey when the first tick
        // arrives.
        mTextView.setTextColor(Color.parseColor("#FFA8B0C2"));
        this.start();
    }
}
