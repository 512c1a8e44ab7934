/*
 * A compound LinearLayout that inflates view_order_deal_operation and turns taps on its rows into
 * work-order actions: complete, return, dispatch, and an "unable to handle" picker that leads to a
 * delay or close request. ButterKnife wires the rows to the @OnClick methods through
 * OrderDealOperationView_ViewBinding. setData must run before any tap. The id and mOrderBean it
 * stores are what every action passes on, so without it they are null. A successful return posts
 * RefreshWorkOrderEvent on the default EventBus so that subscribers can reload their order data.
 */
package com.alnoto.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.ui.repair.ApplyDelayActivity;
import com.alnoto.work.ui.repair.AssignOrderActivity;
import com.alnoto.work.ui.repair.CloseOrderActivity;
import com.alnoto.work.ui.repair.CompleteOrderActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDealOperationView extends LinearLayout {

    @BindView(R.id.rl_dispatch_order)
    RelativeLayout rlDispatchOrder;
    @BindView(R.id.rl_close_order)
    RelativeLayout rlCloseOrder;
    private OrderDetail.TicketDetailBean mOrderBean;
    private String id;
    /**
     * Picker labels whose order matters: position 0 opens the delay screen and any other position
     * opens the close screen. Arrays.asList gives a fixed-size list.
     */
    private List<String> mUnableHandleList = Arrays.asList("申请延期处理", "申请关闭工单");

    public OrderDealOperationView(Context context) {
        super(context);
        init();
    }

    public OrderDealOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDealOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with this as parent but not attached, so it gets this layout's
        // params. It is then added explicitly, and bind resolves ids inside it. A missing id makes
        // bind throw.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_deal_operation, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * data must be non-null because data.id is read at once. The whole bean is kept for the
     * dispatch screen, and the id is kept for the other actions.
     */
    public void setData(OrderDetail.TicketDetailBean data) {
        mOrderBean = data;
        id = data.id;
    }

    /**
     * This is the only code in the class that changes the dispatch row's visibility, and nothing
     * here hides it again.
     */
    public void showDispatchView() {
        rlDispatchOrder.setVisibility(VISIBLE);
    }

    public void hideClose() {
        rlCloseOrder.setVisibility(GONE);
    }

    @OnClick({R.id.rl_complete_order})
    public void onRlCompleteOrderClicked() {
        CompleteOrderActivity.start(getContext(), id);
    }

    @OnClick({R.id.rl_back_order})
    public void onRlBackOrderClicked() {
        // The reason dialog stays open until the refund succeeds. On failure only the loading
        // indicator is closed, so the user can edit the reason and retry.
        new BackOrderDialog(getContext(), new OperationDialog.CallBack() {
            @Override
            public void yes(Dialog dialog, String reason) {
                LoadingUtil.showLoadingDialog(getContext());
                // The loading indicator is shown before the request and closed in both onNext and
                // onError. This keeps it from staying on screen whichever way the call ends.
                WorkBiz.refund(id, reason)
                        .subscribe(new ObserverAdapter<Empty>() {
                            @Override
                            public void onNext(Empty ignore) {
                                LoadingUtil.dismissDialog();
                                dialog.dismiss();
                                ToastUtil.show("回退工单成功");
                                // Posted only after a successful refund, so listeners reload only
                                // when the server accepted the return.
                                EventBus.getDefault().post(new RefreshWorkOrderEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LoadingUtil.dismissDialog();
                            }
                        });
            }

            @Override
            public void no(Dialog dialog) {

            }
        }).show();
    }


    @OnClick({R.id.rl_dispatch_order})
    public void onViewClicked() {
        AssignOrderActivity.start(getContext(), mOrderBean);
    }

    @OnClick(R.id.rl_close_order)
    public void onRlCloseOrderClicked() {

    }

    @OnClick(R.id.rl_unable_handle_order)
    public void clickUnableHandle() {
        // getContext() must be an Activity for the cast below; a context wrapper here throws
        // ClassCastException. The picker is shown through the platform FragmentManager under the
        // tag "dialog_handle".
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment f) {
                // first entry applies for a delay, the other one for closing the order
                if (((SimplePickerDialog) f).getSelectedItemPosition() == 0) {
                    ApplyDelayActivity.start(getContext(), id);
                } else {
                    CloseOrderActivity.start(getContext(), id);
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment f) {

            }
        }, mUnableHandleList)
                .show(((Activity) getContext()).getFragmentManager(), "dialog_handle");
    }
}
