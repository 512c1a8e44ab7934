/*
 * Bar chart that keeps the touch-down point so it can claim horizontal drags from its parent. When
 * the view's horizontal scale (getScaleX) is above 1 and the finger has moved more than 5 px
 * sideways from the down point, the parent is asked not to intercept. Every event is still passed
 * on to the chart's own handling.
 */
package com.alnoto.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

public class BarChartInViewPager extends BarChart {

    PointF downPoint = new PointF();

    public BarChartInViewPager(Context context) {
        super(context);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScaleX() > 1 && Math.abs(event.getX() - downPoint.x) > 5) {
                    //缩放后横向滑动时，禁止父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Stored on each down so later moves are measured from where the gesture began.
                downPoint.x = event.getX();
                downPoint.y = event.getY();

        }
        // Both cases fall through to the chart, so its normal gesture handling still runs.
        return super.onTouchEvent(event);
    }
}
