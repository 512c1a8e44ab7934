/*
 * Shows the planned and actual times of an order's decoration work. Constructors inflate the
 * layout and keep its four views. setInfo writes the three time strings of a non-null
 * DecorateDetailInfo into them.
 */
package com.alnoto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.R;
import com.alnoto.work.entity.DecorateDetailInfo;

/**
 * Decoration progress of an order: the decoration period (begin and end time) and, once known,
 * the actual completion time.
 */
public class DecorateProcessView extends LinearLayout {
    private TextView tvBeginTime;
    private TextView tvEndTime;
    private TextView tvActualEndTime;
    private View llActualEndTime;

    public DecorateProcessView(Context context) {
        super(context);
        init();
    }

    public DecorateProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorateProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated unattached and then added by hand, so the layout root becomes a child of this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_decorate_process, this, false);
        addView(view);
        tvBeginTime = view.findViewById(R.id.tv_process_begin_time);
        tvEndTime = view.findViewById(R.id.tv_process_end_time);
        tvActualEndTime = view.findViewById(R.id.tv_process_actual_end_time);
        llActualEndTime = view.findViewById(R.id.ll_process_actual_end_time);
    }

    /**
     * Times are shown as given.
     */
    public void setInfo(DecorateDetailInfo info) {
        tvBeginTime.setText(info.beginTime);
        tvEndTime.setText(info.endTime);
        // The actual end time is set even when it is empty; the row's visibility on the next line
        // decides whether it is seen.
        tvActualEndTime.setText(info.actualEndTime);
        // Until actualEndTime holds text (null counts as empty) its row is gone; the begin and end
        // rows have no such check.
        llActualEndTime.setVisibility(TextUtils.isEmpty(info.actualEndTime) ? View.GONE : View.VISIBLE);
    }
}
