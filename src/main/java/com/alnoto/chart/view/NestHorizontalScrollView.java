/*
 * Horizontal scroll view that takes over gestures that are mostly sideways, starting from the
 * superclass's own intercept decision. A down records the start point. A move intercepts, and
 * stops ancestors from intercepting, when it has moved at all and sideways distance is at least
 * vertical distance. An up always returns false.
 */
package com.alnoto.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class NestHorizontalScrollView extends HorizontalScrollView {

    private float lastX = 0;
    private float lastY = 0;

    public NestHorizontalScrollView(Context context) {
        super(context);
    }

    public NestHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass decision is computed first so its scroll tracking still sees every event.
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // lastX and lastY change only on down, so distances are measured from the start of
                // the gesture, e.g. dx 10 and dy 4 intercepts, while dx 3 and dy 8 keeps the
                // superclass result.
                float dx = Math.abs(curX - lastX);
                float dy = Math.abs(curY - lastY);

                // 以横向为主的滑动由自身处理
                if ((dx > 0 || dy > 0) && dx >= dy) {
                    requestDisallowInterceptTouchEvent(true);
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
        }
        return intercept;
    }

}
