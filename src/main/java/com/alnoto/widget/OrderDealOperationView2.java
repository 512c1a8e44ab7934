/*
 * A smaller compound LinearLayout that inflates view_order_deal_operation2 and offers complete,
 * return and close rows. It has no setData; callers pass the order id through setId, and that id
 * must be set before the return row is tapped or the refund is sent with a null id. As in the
 * fuller view, a successful return dismisses its dialog, shows a toast and posts
 * RefreshWorkOrderEvent on EventBus.
 */
package com.alnoto.widget;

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
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.RefreshWorkOrderEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderDealOperationView2 extends LinearLayout {

    @BindView(R.id.rl_close_order)
    RelativeLayout rlCloseOrder;
    private String projectId;
    private String id;

    public OrderDealOperationView2(Context context) {
        super(context);
        init();
    }

    public OrderDealOperationView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderDealOperationView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_deal_operation2, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void hideClose() {
        rlCloseOrder.setVisibility(GONE);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @OnClick(R.id.rl_complete_order)
    public void onRlCompleteOrderClicked() {
        // The confirm callback only shows the loading indicator. The labels are set on the
        // instance after construction and before show().
        ConfirmDialog dialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                LoadingUtil.showLoadingDialog(getContext());
            }
        });
        dialog.setTitle("确认受理工单");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }

    @OnClick(R.id.rl_back_order)
    public void onRlBackOrderClicked() {
        new BackOrderDialog(getContext(), new OperationDialog.CallBack() {
            @Override
            public void yes(Dialog dialog, String reason) {
                // No loading indicator is shown and onError is not overridden, so failures go to
                // ObserverAdapter's own handling. The reason dialog stays open in that case.
                WorkBiz.refund(id, reason)
                        .subscribe(new ObserverAdapter<Empty>() {
                            @Override
                            public void onNext(Empty ignore) {
                                dialog.dismiss();
                                ToastUtil.show("回退工单成功");
                                EventBus.getDefault().post(new RefreshWorkOrderEvent());
                            }
                        });
            }

            @Override
            public void no(Dialog dialog) {

            }
        }).show();
    }

    @OnClick(R.id.rl_close_order)
    public void onRlCloseOrderClicked() {

    }
}
