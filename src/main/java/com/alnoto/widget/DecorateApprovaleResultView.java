/*
 * Shows the approval result of a decoration application. Each constructor inflates the layout and
 * finds its views, and setInfo fills them from a non-null DecorateDetailInfo, so it works only
 * after construction.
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
 * Result of the decoration application's approval: the result (the order's status name) and,
 * when there is one, the reason given.
 */
public class DecorateApprovaleResultView extends LinearLayout {
    private TextView tvResult;
    private TextView tvReason;
    private View llReason;

    public DecorateApprovaleResultView(Context context) {
        super(context);
        init();
    }

    public DecorateApprovaleResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorateApprovaleResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated unattached and then added, so the layout root becomes a child of this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_decorate_approval_result, this, false);
        addView(view);
        tvResult = view.findViewById(R.id.tv_approval_result);
        tvReason = view.findViewById(R.id.tv_approval_reason);
        llReason = view.findViewById(R.id.ll_approval_reason);
    }

    public void setInfo(DecorateDetailInfo info) {
        tvResult.setText(info.statusName);
        // The reason text is set even when empty; the visibility check below decides whether its
        // row is seen.
        tvReason.setText(info.failReason);
        // A null or empty failReason hides the whole reason row rather than leaving an empty label
        // on screen.
        llReason.setVisibility(TextUtils.isEmpty(info.failReason) ? View.GONE : View.VISIBLE);
    }
}
