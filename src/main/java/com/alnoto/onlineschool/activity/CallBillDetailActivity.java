/*
 * Shows the bills owed for a room in one of two modes. With isCanSelect true it loads a room's
 * arrears, lets the user pick bills and keeps a running total. With it false it previews an
 * existing call-for-payment record by id, together with its paid status. The share and send
 * buttons either act on the loaded record at once or first create a record from the selected bills
 * through createRemindPay. After a send, or once the "wx_share" event arrives, refreshPage reopens
 * selection mode as a preview of the new record.
 */
package com.alnoto.onlineschool.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.onlineschool.adapter.CallBillAdapter;
import com.alnoto.onlineschool.biz.OnlineSchoolBiz;
import com.alnoto.onlineschool.entity.BillWxShare;
import com.alnoto.onlineschool.entity.CallBill;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.TextViewUtil;
import com.alnoto.utils.Utils;
import com.alnoto.utils.WxShareUtil;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 催缴详情/账单预览
 */
public class CallBillDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tv_right)
    TextView tvRight;

    private boolean isCanSelect; //是否可选择

    private String id; //催缴记录id
    private String roomId; //房间id
    /**
     * Last loaded response. createRemindPay and shareToWx read its roomId and projectId, so the
     * buttons depend on initData having succeeded.
     */
    private CallBill mCallBill;
    private CallBillAdapter mCallBillAdapter;
    private final List<CallBill.ListBean> mCallBillList = new ArrayList<>();

    /**
     * Opens selection mode for a room. No "id" extra is set, so id stays null until
     * createRemindPay fills it.
     */
    public static void start(Context context, boolean isCanSelect, String roomId) {
        Intent intent = new Intent(context, CallBillDetailActivity.class);
        intent.putExtra("isCanSelect", isCanSelect);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    /**
     * Opens preview mode for an existing record. isCanSelect falls back to false because no flag
     * is passed.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CallBillDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        id = getIntent().getStringExtra("id");
        roomId = getIntent().getStringExtra("roomId");
        isCanSelect = getIntent().getBooleanExtra("isCanSelect", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_bill_detail;
    }

    @Override
    public String getCurrentTitle() {
        return isCanSelect ? "欠缴账单" : "催缴账单预览";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first so that mCallBillAdapter exists before initData's response
        // uses it.
        initView();
        initData();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(isCanSelect ? "重选房间" : "催缴记录");
        tvRight.setTextColor(Color.parseColor("#717384"));
        // In preview mode the right button opens the record list. In selection mode it goes back
        // to SelectAddressActivity, and FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked
        // above an existing instance of it.
        tvRight.setOnClickListener(view -> {
            if (!isCanSelect) {
                OnlineSchoolRecordActivity.start(this);
            } else {
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dp2px(CallBillDetailActivity.this, 12);
                decoration.decorationColor = Color.parseColor("#F5F5F5");
                return decoration;
            }
        });
        // The adapter calls totalAmount whenever it changes a selection itself, keeping the total
        // in step with the list.
        mCallBillAdapter = new CallBillAdapter(mCallBillList, isCanSelect, new CallBillAdapter.CallBack() {
            @Override
            public void totalAmount() {
                computeTotalAmount();
            }
        });
        mCallBillAdapter.bindToRecyclerView(recyclerView);
        mCallBillAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_select:
                    // Tapping a group's select icon flips the group flag and copies it to each
                    // payment item whose arrears is false. Items with arrears true keep their own
                    // state. The total is then recomputed.
                    CallBill.ListBean listBean = ((CallBill.ListBean) adapter.getData().get(position));
                    listBean.isSelect = !listBean.isSelect;

                    for (CallBill.ListBean.PaymentInfoListBean paymentInfoListBean : listBean.paymentInfoList) {
                        if (!paymentInfoListBean.arrears) {
                            paymentInfoListBean.isSelect = listBean.isSelect;
                        }
                    }
                    mCallBillAdapter.notifyItemChanged(position);
                    computeTotalAmount();
                    break;

                case R.id.tv_settingName:
                    // Only shows a notice that some bills for the address shown still have pending
                    // approval; nothing is changed.
                    new ConfirmDialog(this)
                            .setTitle("提示")
                            .setMsg(String.format("%s，部分账单存在未审批的流程，请处理完后台流程后再行催缴", tvAddress.getText().toString()))
                            .setRight("确认")
                            .setConfirmCallBack(Dialog::dismiss)
                            .show();
                    break;
            }
        });
    }

    /**
     * Sums receivableAmount over every selected payment item in all groups. For example, selected
     * amounts "12.5" and "30" give 42.5, displayed as "¥42.50" with the first character, the
     * currency sign, sized at 18dip. Double.parseDouble throws on null or non-numeric amounts.
     */
    private void computeTotalAmount() {
        double result = 0;
        for (CallBill.ListBean listBean : mCallBillList) {
            for (CallBill.ListBean.PaymentInfoListBean paymentInfoListBean : listBean.paymentInfoList) {
                if (paymentInfoListBean.isSelect) {
                    result += Double.parseDouble(paymentInfoListBean.receivableAmount);
                }
            }
        }
        tvTotalAmount.setText(TextViewUtil.getSizeSpanUseDip(String.format("\u00a5%s", String.format("%.2f", result)), 0, 1, 18));
    }

    private void initData() {
        (isCanSelect ? OnlineSchoolBiz.getRoomPaymentList(roomId) : OnlineSchoolBiz.getRemindPayDetail(id))
                .subscribe(new ObserverAdapter<CallBill>() {
            @Override
            public void onNext(CallBill callBill) {
                mCallBill = callBill;
                if (mCallBill.list != null && !mCallBill.list.isEmpty()) {
                    for (CallBill.ListBean listBean : mCallBill.list) {
                        for (CallBill.ListBean.PaymentInfoListBean paymentInfoListBean : listBean.paymentInfoList) {
                            // Pre-selects a payment item only when its group has isCall set and
                            // the item itself is in arrears.
                            paymentInfoListBean.isSelect = listBean.isCall && paymentInfoListBean.arrears;
                        }
                    }
                }
                String address = callBill.projectName + callBill.buildingName + callBill.roomName;
                tvAddress.setText(address);

                if (!isCanSelect) {
                    // Preview mode shows callAmount as the server sent it, without recomputing it.
                    // The bottom actions are hidden once the record is paid.
                    tvTotalAmount.setText(TextViewUtil.getSizeSpanUseDip(String.format("\u00a5%s", callBill.callAmount), 0, 1, 18));
                    tvPayStatus.setVisibility(View.VISIBLE);
                    tvPayStatus.setText(callBill.callResult ? "已支付" : "未支付");
                    tvPayStatus.setTextColor(Color.parseColor(callBill.callResult ? "#3DCE87" : "#F82E00"));
                    tvPayStatus.setBackgroundColor(Color.parseColor(callBill.callResult ? "#C3E5D4" : "#FCDBDB"));
                    llBottom.setVisibility(callBill.callResult ? View.GONE : View.VISIBLE);
                }

                // With no bills the bottom actions are hidden in both modes, overriding the
                // visibility set just above.
                if (callBill.list == null || callBill.list.size() == 0) {
                    llBottom.setVisibility(View.GONE);
                    mCallBillAdapter.setEmptyView(Utils.getEmptyView(CallBillDetailActivity.this, "暂无欠缴"));
                } else {
                    mCallBillList.addAll(callBill.list);
                    mCallBillAdapter.setNewData(mCallBillList);
                }
                // In selection mode the total is computed from the pre-selection. Preview mode
                // keeps the server amount.
                if (isCanSelect) computeTotalAmount();
            }
        });
    }

    @OnClick(R.id.tv_wx_share)
    public void clickWxShare() {
        // Preview mode shares the loaded record directly. Selection mode first creates a record of
        // call type 1.
        if (!isCanSelect) {
            if (mCallBill != null) shareToWx(mCallBill.id);
        } else {
            checkHaveCallBill(1);
        }
    }

    @OnClick(R.id.tv_send_msg)
    public void clickSend() {
        // Preview mode pushes the loaded record directly. Selection mode first creates a record of
        // call type 2.
        if (!isCanSelect) {
            if (mCallBill != null) sendMsgToYlj(mCallBill.id);
        } else {
            checkHaveCallBill(2);
        }
    }

    /**
     * 检查已选账单并创建催缴单
     *
     * @param callType 催缴类型 1-微信分享 2-推送消息
     */
    private void checkHaveCallBill(int callType) {
        ArrayList<String> paymentListIds = new ArrayList<>();
        // Collects each group's settingId through a set, so a group with three selected items
        // contributes its id once while all three payment ids are kept.
        HashSet<String> hashSet = new HashSet<>();

        List<CallBill.ListBean> dataSource = mCallBillAdapter.getData();
        for (CallBill.ListBean listBean : dataSource) {
            for (CallBill.ListBean.PaymentInfoListBean paymentInfoListBean : listBean.paymentInfoList)
                if (paymentInfoListBean.isSelect) {
                    paymentListIds.add(paymentInfoListBean.paymentListId);
                    hashSet.add(listBean.settingId);
                }
        }

        // Nothing is sent unless at least one payment item is selected.
        if (paymentListIds.isEmpty()) {
            ToastUtil.show("请选择至少一条账单！");
        } else {
            createRemindPay(callType, new ArrayList<>(hashSet), paymentListIds);
        }
    }

    private void createRemindPay(int callType, List<String> settingIds, ArrayList<String> paymentListIds) {
        // The loading dialog shown here is dismissed by the share or send step that follows, which
        // shows its own dialog and dismisses it on success.
        LoadingUtil.showLoadingDialog(this);
        OnlineSchoolBiz.createRemindPay(callType, mCallBill.roomId, settingIds, paymentListIds).subscribe(new ObserverAdapter<CallBill>() {
            @Override
            public void onNext(CallBill billCallBill) {
                // Stores the new record id in the field so that a later "wx_share" event can
                // reopen this record as a preview.
                id = billCallBill.id;
                if (callType == 1) {
                    shareToWx(billCallBill.id);
                } else {
                    sendMsgToYlj(billCallBill.id);
                }
            }
        });
    }

    private void shareToWx(String id) {
        LoadingUtil.showLoadingDialog(this);
        OnlineSchoolBiz.shareToWx(mCallBill.projectId).subscribe(new ObserverAdapter<BillWxShare>() {
            @Override
            public void onNext(BillWxShare billWxShare) {
                LoadingUtil.dismissDialog();
                String address = tvAddress.getText().toString();
                // The mini-program path is the server-supplied prefix followed directly by the
                // record id. The address text is passed along with it.
                String path = billWxShare.path + id;
                WxShareUtil.shareMiniProgram(CallBillDetailActivity.this, billWxShare.originalId, path, address);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // On failure the page still moves on to the record's preview in selection mode. On
                // success that happens only when the "wx_share" event arrives.
                refreshPage(id);
            }
        });
    }

    private void sendMsgToYlj(String id) {
        LoadingUtil.showLoadingDialog(this);
        OnlineSchoolBiz.sendCallMsg(id).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty empty) {
                LoadingUtil.dismissDialog();
                ToastUtil.show("已推送到悦邻家APP");
                // After a successful push, selection mode reopens as a preview of the sent record.
                // Preview mode stays as it is.
                refreshPage(id);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                refreshPage(id);
            }
        });
    }

    /**
     * Only selection mode reacts: it starts a new preview of the record and finishes this screen,
     * so the selection screen is not left in the back stack.
     */
    private void refreshPage(String id) {
        if (isCanSelect) {
            start(CallBillDetailActivity.this, id);
            finish();
        }
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Posted string events are delivered on the main thread, and only "wx_share" is handled.
        // The stored id is used, so in selection mode this depends on createRemindPay having run.
        if (TextUtils.equals("wx_share", event)) {
            refreshPage(id);
        }
    }
}
