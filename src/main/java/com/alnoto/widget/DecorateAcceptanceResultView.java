/*
 * Shows the acceptance result of a decoration order from a DecorateDetailInfo. Each constructor
 * inflates the layout and looks up its views, and setInfo then copies the order's fields into
 * them, so setInfo must follow construction and needs a non-null info.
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
 * Result of the decoration acceptance: the result (the order's status name), the actual
 * completion time, whether the decoration ran over its period, and the reason when there is one.
 */
public class DecorateAcceptanceResultView extends LinearLayout {
    private TextView tvResult;
    private TextView tvActualEndTime;
    private TextView tvTimeout;
    private TextView tvReason;
    private View llReason;

    public DecorateAcceptanceResultView(Context context) {
        super(context);
        init();
    }

    public DecorateAcceptanceResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorateAcceptanceResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without attaching and then added by hand, so its root becomes a
        // child of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_decorate_acceptance_result, this, false);
        addView(view);
        tvResult = view.findViewById(R.id.tv_acceptance_result);
        tvActualEndTime = view.findViewById(R.id.tv_acceptance_actual_end_time);
        tvTimeout = view.findViewById(R.id.tv_acceptance_timeout);
        tvReason = view.findViewById(R.id.tv_acceptance_reason);
        llReason = view.findViewById(R.id.ll_acceptance_reason);
    }

    public void setInfo(DecorateDetailInfo info) {
        tvResult.setText(info.statusName);
        tvActualEndTime.setText(info.actualEndTime);
        // The boolean isTimeOot shows as 是 when set and 否 otherwise.
        tvTimeout.setText(info.isTimeOot ? "是" : "否");
        tvReason.setText(info.failReason);
        // TextUtils.isEmpty counts null as empty, so the reason row is hidden both when failReason
        // is null and when it is an empty string.
        llReason.setVisibility(TextUtils.isEmpty(info.failReason) ? View.GONE : View.VISIBLE);
    }
}
