/*
 * Shows one repair work order and the actions allowed on it. getInstance packs an OrderDetail into
 * the fragment arguments, getParams unpacks it into mOrderDetail, and onViewCreated then fills the
 * detail rows from its ticketDetail and picks which bottom control is visible. The click handlers
 * read the same ticketDetail fields to choose which screen to open, so the button label set in
 * initBottomView and the screen opened in clickOrderOperation must stay in step. The view fields
 * are filled by RepairFragment_ViewBinding.
 */
package com.alnoto.work.fragment.repair;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.base.BaseFragment2;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.ui.repair.AddDescriptionActivity;
import com.alnoto.work.ui.repair.ApplyDelayActivity;
import com.alnoto.work.ui.repair.CloseOrderActivity;
import com.alnoto.work.ui.repair.DispatchOrderActivity;
import com.alnoto.work.ui.repair.OrderProcessActivity;
import com.alnoto.work.ui.repair.RedeployOrderActivity;
import com.alnoto.work.ui.returnvisit.ReturnVisitActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 报修单
 */
public class RepairFragment extends BaseFragment2 {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLitmit;
    @BindView(R.id.tv_subClass_name)
    TextView tvSubClassName;
    @BindView(R.id.tv_areaType)
    TextView tvAreaType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_img)
    RecyclerView rvImage;
    @BindView(R.id.line_img)
    View lineImg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_areaType_content)
    TextView tvAreaTypeContent;
    @BindView(R.id.tv_eventType_name)
    TextView tvEventTypeName;
    @BindView(R.id.tv_area_location)
    TextView tvAreaLocation;
    @BindView(R.id.tv_makeAppointmentTime)
    TextView tvMakeAppointmentTime;
    @BindView(R.id.tv_contactName)
    TextView tvContactName;
    @BindView(R.id.tv_contactMobile)
    TextView tvContactMobile;
    @BindView(R.id.tv_largeClassName)
    TextView tvLargeClassName;
    @BindView(R.id.tv_subClass_name_content)
    TextView tvSubClassNameContent;
    @BindView(R.id.tv_serviceTypeName)
    TextView tvServiceTypeName;
    @BindView(R.id.tv_time_limit_content)
    TextView tvTimeLimitContent;
    @BindView(R.id.tv_disposeTimeLimitName)
    TextView tvDisposeTimeLimitName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_createdName)
    TextView tvCreatedName;
    @BindView(R.id.tv_reportTime)
    TextView tvReportTime;
    @BindView(R.id.tv_order_operation)
    TextView tvOrderOperation;
    @BindView(R.id.ll_process_order)
    LinearLayout llProcessOrder;

    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @BindView(R.id.tv_timeStr)
    TextView tvTimeStr;
    @BindView(R.id.rl_detail_address)
    RelativeLayout rlDetailAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_assignedName)
    TextView tvAssignedName;

    /**
     * The order being shown. It is set only by getParams, and the view setup and click handlers
     * all dereference it and its ticketDetail without null checks.
     */
    private OrderDetail mOrderDetail;

    /**
     * Stores the order under the "orderDetail" key, which is the key getParams reads. Passing it
     * through the arguments Bundle lets the order come back when the system recreates the
     * fragment.
     */
    public static RepairFragment getInstance(OrderDetail orderDetail) {
        RepairFragment instance = new RepairFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderDetail", orderDetail);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    public boolean isAlone() {
        return true;
    }

    @Override
    public void getParams(Bundle args) {
        // Precondition: the arguments were built by getInstance. Otherwise this yields null and
        // the later view setup has no order to read.
        mOrderDetail = (OrderDetail) args.getSerializable("orderDetail");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Basic info is filled first, then the bottom actions. Both rely on mOrderDetail from
        // getParams and on the bound view fields already being set.
        initBasicView();
        initBottomView();
    }

    private void initBasicView() {
        // When received is true the status reads 待接单 whatever statusName says, which matches the
        // 立即接单 button chosen in initBottomView.
        tvStatus.setText(mOrderDetail.ticketDetail.received ? "待接单" : mOrderDetail.ticketDetail.statusName);
        tvTimeStr.setText(mOrderDetail.ticketDetail.timeStr);
        // TextUtils.isEmpty is true for null as well as "", so a missing timeStr hides the row
        // instead of leaving a blank line.
        tvTimeStr.setVisibility(TextUtils.isEmpty(mOrderDetail.ticketDetail.timeStr) ? View.GONE : View.VISIBLE);
        tvAreaType.setText(mOrderDetail.ticketDetail.areaType);
        tvAreaTypeContent.setText(mOrderDetail.ticketDetail.areaType);
        tvInfo.setText(mOrderDetail.ticketDetail.info);
        // The call row shows the number masked by Utils.hidePhoneNo. tvContactMobile shows the
        // full number, and clickPhone dials the full contactMobile.
        tvPhone.setText(String.format("打电话(%s)", Utils.hidePhoneNo(mOrderDetail.ticketDetail.contactMobile)));

        tvEventTypeName.setText(mOrderDetail.ticketDetail.eventTypeName);
        tvMakeAppointmentTime.setText(mOrderDetail.ticketDetail.makeAppointmentTime);
        tvContactName.setText(mOrderDetail.ticketDetail.contactName);
        tvContactMobile.setText(mOrderDetail.ticketDetail.contactMobile);
        // Only the 公共区域 area type uses the detail-address row. Position moves there, and the
        // location line becomes projectName followed by Utils.getValidText(buildingName). For any
        // other area type, position is the location itself and rlDetailAddress keeps the
        // visibility the layout gives it.
        if (TextUtils.equals("公共区域", mOrderDetail.ticketDetail.areaType)) {
            rlDetailAddress.setVisibility(View.VISIBLE);
            tvDetailAddress.setText(mOrderDetail.ticketDetail.position);
            tvAreaLocation.setText(mOrderDetail.ticketDetail.projectName + Utils.getValidText(mOrderDetail.ticketDetail.buildingName));
        } else {
            tvAreaLocation.setText(mOrderDetail.ticketDetail.position);
        }

        tvLargeClassName.setText(mOrderDetail.ticketDetail.largeClassName);
        tvSubClassNameContent.setText(mOrderDetail.ticketDetail.subClassName);
        tvServiceTypeName.setText(mOrderDetail.ticketDetail.serviceTypeName);
        tvTimeLimitContent.setText(mOrderDetail.ticketDetail.woTimeLimitName);
        tvDisposeTimeLimitName.setText(mOrderDetail.ticketDetail.disposeTimeLimitName);
        tvLevel.setText(mOrderDetail.ticketDetail.woGradeName);

        // The header labels for time limit and subclass appear only when eventType is non-zero;
        // for example, eventType 0 hides both. The full rows tvDisposeTimeLimitName and
        // tvSubClassNameContent are filled in every case.
        tvTimeLitmit.setVisibility(mOrderDetail.ticketDetail.eventType != 0 ? View.VISIBLE : View.GONE);
        tvSubClassName.setVisibility(mOrderDetail.ticketDetail.eventType != 0 ? View.VISIBLE : View.GONE);
        tvTimeLitmit.setText(mOrderDetail.ticketDetail.disposeTimeLimitName);
        tvSubClassName.setText(mOrderDetail.ticketDetail.subClassName);

        tvNum.setText(mOrderDetail.ticketDetail.id);
        tvCreatedName.setText(mOrderDetail.ticketDetail.createdByName);
        tvReportTime.setText(mOrderDetail.ticketDetail.reportTime);
        tvAssignedName.setText(mOrderDetail.ticketDetail.assignedName);

        // images is a comma-separated list, so "a.jpg,b.jpg" gives two items in a horizontal
        // strip. String.split drops trailing empty parts, so "a.jpg," gives one item. With no
        // images, lineImg keeps its layout visibility and rvImage gets no adapter.
        if (!TextUtils.isEmpty(mOrderDetail.ticketDetail.images)) {
            lineImg.setVisibility(View.VISIBLE);
            rvImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            String[] split = mOrderDetail.ticketDetail.images.split(",");
            // The parts are copied into an ArrayList because Arrays.asList returns a fixed-size
            // view over the array.
            ArrayList<String> mList = new ArrayList<>(Arrays.asList(split));
            ImageAdapter imageAdapter = new ImageAdapter(mList);
            rvImage.setAdapter(imageAdapter);
        }
    }

    /**
     * Chooses the single bottom control. Nothing is shown unless isProcess is true. When received
     * is true the accept button is shown; otherwise each status gets a labelled button, except
     * status 2, which shows the llProcessOrder panel. Statuses other than 0, 1, 2, 3 and 7 show
     * nothing.
     */
    private void initBottomView() {
        if (!mOrderDetail.ticketDetail.isProcess) {
            return;
        }
        // received is checked before status, so an order waiting to be taken offers 立即接单 whatever
        // its status.
        if (mOrderDetail.ticketDetail.received) {
            tvOrderOperation.setVisibility(View.VISIBLE);
            tvOrderOperation.setText("立即接单");
            return;
        }
        switch (mOrderDetail.ticketDetail.status) {
            case 0:
                tvOrderOperation.setVisibility(View.VISIBLE);
                tvOrderOperation.setText("受理工单");
                break;
            case 1:
                tvOrderOperation.setVisibility(View.VISIBLE);
                tvOrderOperation.setText("分派工单");
                break;
            case 2:
                llProcessOrder.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderOperation.setVisibility(View.VISIBLE);
                tvOrderOperation.setText("回访工单");
                break;
            case 7:
                tvOrderOperation.setVisibility(View.VISIBLE);
                tvOrderOperation.setText("添加说明");
                break;
        }
    }

    /**
     * Mirrors initBottomView: received wins, then status picks the screen. Status 2 has no case
     * because that status shows llProcessOrder instead of this button, and any unlisted status
     * does nothing.
     */
    @OnClick(R.id.tv_order_operation)
    public void clickOrderOperation() {
        if (mOrderDetail.ticketDetail.received) {
            // Accepting, 受理 and 分派 all open DispatchOrderActivity and differ only in the string
            // passed as the third argument.
            DispatchOrderActivity.start(mContext, mOrderDetail.ticketDetail, "接单");
            return;
        }
        switch (mOrderDetail.ticketDetail.status) {
            case 0:
                DispatchOrderActivity.start(mContext, mOrderDetail.ticketDetail, "工单受理");
                break;
            case 1:
                DispatchOrderActivity.start(mContext, mOrderDetail.ticketDetail, "工单分派");
                break;
            case 3:
                ReturnVisitActivity.start(mContext, mOrderDetail.ticketDetail);
                break;
            case 7:
                AddDescriptionActivity.start(mContext, mOrderDetail.ticketDetail.id);
                break;
        }
    }

    @OnClick(R.id.tv_dispatch_order)
    public void clickDispatchOrder() {
        RedeployOrderActivity.start(mContext, mOrderDetail.ticketDetail);
    }

    @OnClick(R.id.ll_phone)
    public void clickPhone() {
        Utils.callPhone(mContext, mOrderDetail.ticketDetail.contactMobile);
    }

    @OnClick(R.id.tv_order_complete)
    public void clickCompleteOrder() {
        OrderProcessActivity.start(mContext, mOrderDetail.ticketDetail.id);
    }

    /**
     * Offers two choices in a picker. Position 0 (申请延期处理) opens ApplyDelayActivity, and any other
     * position, here only 1 (申请关闭工单), opens CloseOrderActivity. Cancelling does nothing.
     */
    @OnClick(R.id.tv_unable_process)
    public void clickUnableOrder() {
        // mContext must be an Activity, because the dialog is shown on that Activity's platform
        // FragmentManager.
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                int position = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                if (position == 0) {
                    ApplyDelayActivity.start(getContext(), mOrderDetail.ticketDetail.id);
                } else {
                    CloseOrderActivity.start(getContext(), mOrderDetail.ticketDetail.id);
                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, Arrays.asList("申请延期处理", "申请关闭工单")).show(((Activity) mContext).getFragmentManager(), "dialog_handle");

    }
}
