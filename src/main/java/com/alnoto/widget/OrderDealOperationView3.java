/*
 * A compound LinearLayout that inflates view_order_deal_operation3 with complete and close rows
 * and no bound fields. setData copies several values from the ticket bean, and the complete row
 * opens AssignOrderActivity with that bean, so setData must come first.
 */
package com.alnoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.ui.repair.AssignOrderActivity;

public class OrderDealOperationView3 extends LinearLayout {

    private OrderDetail.TicketDetailBean mOrderBean;
    private int status;
    private int role;
    private String projectId;
    private String id;

    public OrderDealOperationView3(Context context) {
        super(context);
        init();
    }

    public OrderDealOperationView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDealOperationView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_deal_operation3, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * data must be non-null. The bean itself is what the complete row hands on.
     */
    public void setData(OrderDetail.TicketDetailBean data) {
        mOrderBean = data;
        id = data.id;
        role = data.role;
        projectId = data.id;
        status = data.status;
    }

    @OnClick(R.id.rl_complete_order)
    public void onRlCompleteOrderClicked() {
        // mOrderBean is null if setData was never called.
        AssignOrderActivity.start(getContext(), mOrderBean);
    }


    @OnClick(R.id.rl_close_order)
    public void onRlCloseOrderClicked() {

    }
}
