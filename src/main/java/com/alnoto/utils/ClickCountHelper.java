/*
 * Keeps one shared instance that reports when three clicks land within 500 ms, using a sliding
 * window of click times.
 */
package com.alnoto.utils;

import android.os.SystemClock;

public class ClickCountHelper {

    private static final int COUNTS = 3;//点击次数
    private static final long DURATION = 500; //总时长
    private long[] mHits = new long[COUNTS];//记录点击时间
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ClickCountHelper mClickCountHelper;

    private ClickCountHelper() {

    }

    public static ClickCountHelper getInstance() {
        if (mClickCountHelper == null) {
            synchronized (ClickCountHelper.class) {
                if (mClickCountHelper == null) {
                    mClickCountHelper = new ClickCountHelper();
                }
            }
        }
        return mClickCountHelper;
    }


    /**
     * 连续点击多少次，在一定时间内
     */
    public void continuousClick(CountListener countListener) {
        // Drops the oldest time and appends the newest. For clicks at 1000, 1200 and 1400 ms the
        // window is [1000, 1200, 1400], and 1000 >= 1400 - 500, so the listener fires. The
        // instance is shared, so clicks from different views count together.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the window means a fourth quick click starts a new count instead of firing
            // again at once.
            mHits = new long[COUNTS];//重新初始化数组
            countListener.reachClickCount();
        }
    }


    public interface CountListener {
        void reachClickCount();
    }

}
