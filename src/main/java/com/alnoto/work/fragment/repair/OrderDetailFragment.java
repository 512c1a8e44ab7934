/*
 * Displays one work ticket from an OrderDetail and offers actions on it. The detail arrives as a
 * Serializable argument and is read in onCreate. onViewCreated then fills the screen in three
 * steps: basic fields and timeout, then labels that depend on the ticket type, then the action
 * panel chosen by the processing flag and status. A status 4 ticket shows a pay row; clicking it
 * asks for camera permission and, once granted, opens the QR scanner for that ticket. The phone
 * row confirms before opening the dialer, and the visit row opens the return-visit screen.
 */
package com.alnoto.work.fragment.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.Utils;
import com.alnoto.widget.CommentView;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.OrderDealInfoView;
import com.alnoto.widget.OrderDealOperationView;
import com.alnoto.widget.OrderDealOperationView2;
import com.alnoto.widget.OrderDealOperationView3;
import com.alnoto.widget.PayListView;
import com.alnoto.widget.VisitRecordView;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.ui.returnvisit.ReturnVisitActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;

import java.util.Date;
import java.util.List;

public class OrderDetailFragment extends BaseFragment {
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView_images)
    RecyclerView recyclerViewImages;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_position)
    TextView tvOrderPosition;
    @BindView(R.id.tv_order_position2)
    TextView tvOrderPosition2;
    @BindView(R.id.tv_order_project)
    TextView tvOrderProject;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_report_time2)
    TextView tvReportTime2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.deal3)
    OrderDealOperationView3 deal3;
    @BindView(R.id.deal2)
    OrderDealOperationView2 deal2;
    @BindView(R.id.deal1)
    OrderDealOperationView deal1;
    @BindView(R.id.orderDealInfoView)
    OrderDealInfoView orderDealInfoView;
    @BindView(R.id.ll_pay_list)
    LinearLayout llPayList;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.payListView)
    PayListView payListView;
    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_patrol_num)
    TextView tvPatrolNum;
    @BindView(R.id.rl_patrol_num)
    RelativeLayout rlPatrolNum;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.rl_area_num)
    RelativeLayout rlAreaNum;
    @BindView(R.id.tv_area_type)
    TextView tvAreaType;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.rl_subscribe_time)
    RelativeLayout rlSubscribeTime;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.visit_record_view)
    VisitRecordView visitRecordView;
    /**
     * Null when no arguments were set; onViewCreated and the phone click then do nothing.
     */
    private OrderDetail mOrderDetail;


    /**
     * Shared by the camera requests made from the pay row. Request code 101 ties these callbacks
     * to that request, so results carrying other codes are ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 101) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
                // Permission granted: opens the scanner for this ticket's id with the "from_pay"
                // tag.
                QrCodeActivity.start(getContext(),mOrderDetail.ticketDetail.id,"from_pay");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 101) {
                ToastUtil.show("未授权，功能可能无法正常运行");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one written by getInstance, or the detail stays null.
            mOrderDetail = (OrderDetail) getArguments().getSerializable("orderDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no detail there is nothing to show, and every view keeps its inflated state.
        if (mOrderDetail == null) {
            return;
        }
        // Any exception in these steps is logged and the remaining steps are skipped. For example,
        // if setBasicInfoShow throws, the type labels and action panels are left as inflated.
        try {
            setBasicInfoShow();

            setInfoByTicketType();
            setBottomOperationShow();
        } catch (Exception e) {
            Log.e("OrderDetailFragment", "failed to fill in ticket detail", e);
        }

    }

    private void setBasicInfoShow() {
        // No deadline string means the timeout row is hidden.
        if (TextUtils.isEmpty(mOrderDetail.ticketDetail.overTime)) {
            llTimeout.setVisibility(View.GONE);
        } else {
            // The deadline must use the "yyyy-MM-dd HH:mm:ss" form. It is checked against the
            // current time, and when Utils.compare returns true the row shows the prefix plus
            // Utils.getTime of the deadline and now. When compare returns false, the row's
            // visibility is not changed here.
            Date string2Date = TimeUtils.string2Date(mOrderDetail.ticketDetail.overTime, "yyyy-MM-dd HH:mm:ss");
            boolean compare = Utils.compare(string2Date, new Date());
            if (compare) {
                llTimeout.setVisibility(View.VISIBLE);
                tvTimeout.setText("已超时：" + Utils.getTime(string2Date, new Date()));
            }
        }
        tvOrderNo.setText(mOrderDetail.ticketDetail.id);
        tvOrderName.setText(mOrderDetail.ticketDetail.contactName);
        tvOrderPosition.setText(mOrderDetail.ticketDetail.areaType);
        tvOrderPosition2.setText(mOrderDetail.ticketDetail.position);
        tvOrderProject.setText(mOrderDetail.ticketDetail.projectName);
        tvReportTime.setText(mOrderDetail.ticketDetail.reportTime);
        tvReportTime2.setText(mOrderDetail.ticketDetail.makeAppointmentTime);
        tvTitle.setText(mOrderDetail.ticketDetail.ticketTypeName);
        // Level 0 gets the first label in the default style. Any other level, negatives included,
        // gets the second label with red text and a red background.
        if (mOrderDetail.ticketDetail.level == 0) {
            tvPriority.setText("一般");
        } else {
            tvPriority.setText("紧急");
            tvPriority.setTextColor(Color.parseColor("#FFF95858"));
            tvPriority.setBackgroundResource(R.drawable.bg_status_red);
        }
        visitRecordView.setData(mOrderDetail.visitList);
    }

    private void setInfoByTicketType() {
        // Only ticket type "1" relabels the area and location rows, shows the task id and zone id
        // rows, and hides the appointment time row. Other types keep the layout as inflated.
        if (TextUtils.equals("1", mOrderDetail.ticketDetail.ticketType)) {
            //整改
            tvAreaType.setText("整改区域");
            tvLocationType.setText("整改位置");
            rlPatrolNum.setVisibility(View.VISIBLE);
            rlAreaNum.setVisibility(View.VISIBLE);
            rlSubscribeTime.setVisibility(View.GONE);
            tvPatrolNum.setText(mOrderDetail.ticketDetail.taskId);
            tvAreaNum.setText(mOrderDetail.ticketDetail.zoneId);
        }
    }

    private void setBottomOperationShow() {
        // When isProcess is false no action is offered: all three panels and the pay row are
        // hidden, and status is never consulted.
        if (!mOrderDetail.ticketDetail.isProcess) {
            deal1.setVisibility(View.GONE);
            deal2.setVisibility(View.GONE);
            deal3.setVisibility(View.GONE);
            rlPay.setVisibility(View.GONE);
            return;
        }
        // Status picks at most one panel. 0 shows deal2 with the ticket and project ids, 1 shows
        // deal3, 2 shows deal1, 4 shows the pay row with the panels hidden, and any other value
        // hides the panels. The pay row's visibility is set only in case 4 and in the early return
        // above.
        switch (mOrderDetail.ticketDetail.status) {
            case 0:
                deal1.setVisibility(View.GONE);
                deal2.setVisibility(View.VISIBLE);
                deal3.setVisibility(View.GONE);
                deal2.setId(mOrderDetail.ticketDetail.id);
                deal2.setProjectId(mOrderDetail.ticketDetail.projectId);
                break;
            case 1:
                deal1.setVisibility(View.GONE);
                deal2.setVisibility(View.GONE);
                deal3.setVisibility(View.VISIBLE);

                deal3.setData(mOrderDetail.ticketDetail);
                break;
            case 2:
                deal1.setVisibility(View.VISIBLE);
                deal2.setVisibility(View.GONE);
                deal3.setVisibility(View.GONE);

                deal1.setData(mOrderDetail.ticketDetail);

                // For status 2, roles 2 and 3 on ticket type "0" also get the dispatch view. For
                // example, role 3 with type "1" sees deal1 without it.
                if ((mOrderDetail.ticketDetail.role == 2 || mOrderDetail.ticketDetail.role == 3) && (TextUtils.equals("0",mOrderDetail.ticketDetail.ticketType))) {
                    deal1.showDispatchView();
                }
                break;
            case 4:
                rlPay.setVisibility(View.VISIBLE);
                // The listener is attached only when the status is 4 at the moment the view is
                // filled.
                rlPay.setOnClickListener(v -> {
                    Context context = getContext();
                    // The fragment may be detached by the time the row is clicked, and without a
                    // context no permission request can start.
                    if (context == null)
                        return;
                    AndPermission.with(context)
                            .requestCode(101)
                            .permission(Permission.CAMERA)
                            .callback(permissionListener)
                            // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                            // 这样避免用户勾选不再提示，导致以后无法申请权限。
                            .rationale((requestCode, rationale) ->
                                    AndPermission.rationaleDialog(context, rationale).show()
                            )
                            .start();
                });
                hideOperation();
                break;
            default:
                hideOperation();
                break;
        }
        // Runs after the switch, so for ticket type "1" at status 0 the deal2 panel just shown
        // loses its close action; deal1 is already hidden in that case.
        if (TextUtils.equals("1", mOrderDetail.ticketDetail.ticketType) && mOrderDetail.ticketDetail.status == 0) {
            deal1.hideClose();
            deal2.hideClose();
        }
    }

    /**
     * Hides the three panels but leaves the pay row alone, so case 4 can show the pay row and
     * still call this.
     */
    private void hideOperation() {
        deal1.setVisibility(View.GONE);
        deal2.setVisibility(View.GONE);
        deal3.setVisibility(View.GONE);
    }

    /**
     * Passes the detail through arguments rather than a constructor, so the system can restore it
     * when it recreates the fragment.
     */
    public static OrderDetailFragment getInstance(OrderDetail orderDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", orderDetail);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.rl_phone)
    public void onViewClicked() {
        // Without a detail there is no number to dial.
        if (mOrderDetail == null)
            return;
        // Dialing happens only from the dialog's confirm callback.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                callPhone(mOrderDetail.ticketDetail.contactMobile);
            }
        });
        confirmDialog.setTitle("确认拨打" + mOrderDetail.ticketDetail.contactMobile);
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }

    @OnClick(R.id.ll_visit)
    public void clickVisit() {
        // Hands the whole ticket detail to the return-visit screen.
        ReturnVisitActivity.start(getContext(), mOrderDetail.ticketDetail);
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
