/*
 * A view that inflates the deal-info layout into itself and shows the assignee name and process
 * time passed to set.
 */
package com.alnoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;

public class OrderDealInfoView extends LinearLayout {

    @BindView(R.id.tv_assign_name)
    TextView tvAssignName;
    @BindView(R.id.tv_process_time)
    TextView tvProcessTime;

    public OrderDealInfoView(Context context) {
        super(context);
        init();
    }

    public OrderDealInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDealInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.view_order_deal_info, this, false);
        addView(inflate);

        // Binding against this works because the inflated layout has just been added as a child,
        // so its labels are found beneath this view.
        ButterKnife.bind(this);
    }

    /**
     * Both strings are shown exactly as passed, with no formatting or empty check.
     */
    public void set(String assignName, String processTime) {
        tvAssignName.setText(assignName);
        tvProcessTime.setText(processTime);
    }
}
