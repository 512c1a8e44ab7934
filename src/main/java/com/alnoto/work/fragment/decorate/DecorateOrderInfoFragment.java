/*
 * Displays the details of one decoration order from a serialized DecorateDetailInfo passed in the
 * arguments. onViewCreated copies the status, ids and process flag into fields. It then fills the
 * text views and lets the status code "1"–"8" decide which result panels, failure banner and
 * action button appear. The button click maps the same status codes to the handling or dispatch
 * screen. Other clicks open the registration or contract screen, switch the host activity's page,
 * or dial the owner's number after a confirmation dialog.
 */
package com.alnoto.work.fragment.decorate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.DecorateAcceptanceResultView;
import com.alnoto.widget.DecorateApprovaleResultView;
import com.alnoto.widget.DecorateProcessView;
import com.alnoto.widget.MarqueeTextView;
import com.alnoto.widget.OrderCountDownView;
import com.alnoto.work.entity.DecorateDetailInfo;
import com.alnoto.work.ui.decorate.DecorateContractActivity;
import com.alnoto.work.ui.decorate.DecorateDispatchOrderActivity;
import com.alnoto.work.ui.decorate.DecorateHandleOrderActivity;
import com.alnoto.work.ui.decorate.DecorateOrderDetailActivity;
import com.alnoto.work.ui.decorate.DecorateRegistrationActivity;

public class DecorateOrderInfoFragment extends BaseFragment {
    @BindView(R.id.tv_attributeStatusName)
    TextView tvAttributeStatusName;
    @BindView(R.id.tv_decoration_time)
    TextView tvDecorationTime;
    @BindView(R.id.tv_beginTime)
    TextView tvBeginTime;
    @BindView(R.id.tv_roomInfo)
    TextView tvRoomInfo;
    @BindView(R.id.tv_buildArea)
    TextView tvBuildArea;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_createdByName)
    TextView tvCreatedByName;
    @BindView(R.id.tv_createdTime)
    TextView tvCreatedTime;
    @BindView(R.id.tv_certNo)
    TextView tvCertNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.process_view)
    DecorateProcessView processView;
    @BindView(R.id.tv_expected_end_time)
    TextView tvExpectedEndTime;
    @BindView(R.id.order_count_down_view)
    OrderCountDownView orderCountDownView;
    @BindView(R.id.rl_decorate_registration)
    RelativeLayout rlDecorateRegistration;
    @BindView(R.id.rl_decorate_contract)
    RelativeLayout rlDecorateContract;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.approval_result_view)
    DecorateApprovaleResultView approvalResultView;
    @BindView(R.id.acceptance_result_view)
    DecorateAcceptanceResultView acceptanceResultView;
    @BindView(R.id.marqueeTextView)
    MarqueeTextView mMarqueeTextView;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.ll_approval_info)
    LinearLayout llApprovalInfo;

    /**
     * Read in onCreate. It is null when no arguments were set, and onViewCreated then binds
     * nothing.
     */
    private DecorateDetailInfo mDecorateDetailInfo;
    /**
     * Released in onDestroyView so the bound views are not held after the view is gone.
     */
    private Unbinder mUnbinder;

    /**
     * Set in onAttach and used to start activities. failMore casts it to the host activity.
     */
    private Context mContext;
    /**
     * Filled in setBasicInfo and passed unchanged to the contract screen.
     */
    private String mIdContractFiles;

    /**
     * Status code compared as a string by both setOperation and operation, so their case labels
     * must stay in step.
     */
    private String mStatus;
    private String mId;
    /**
     * When false, the action button stays in its layout state even for statuses that offer an
     * action.
     */
    private boolean mIsProcess;
    private String mTaskId;
    private String mCompanyId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDecorateDetailInfo = (DecorateDetailInfo) getArguments().getSerializable("orderDetail");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorate_order_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check together with the reset makes a second call skip unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDecorateDetailInfo == null) {
            return;
        }
        mStatus = mDecorateDetailInfo.status;
        mCompanyId = mDecorateDetailInfo.companyId;
        mId = mDecorateDetailInfo.id;
        mIsProcess = mDecorateDetailInfo.isProcess;
        mTaskId = mDecorateDetailInfo.taskId;
        // setBasicInfo must run first, because setOperation overwrites tvBeginTime and
        // tvDecorationTime for statuses 5, 6 and 7.
        setBasicInfo();
        setOperation();
    }


    private void setBasicInfo() {
        if (mDecorateDetailInfo == null) {
            return;
        }
        mIdContractFiles = mDecorateDetailInfo.idcontractFiles;
        tvAttributeStatusName.setText(mDecorateDetailInfo.attributeStatusName);
        tvBeginTime.setText(mDecorateDetailInfo.beginTime);
        tvRoomInfo.setText(mDecorateDetailInfo.roomInfo);
        // The unit is appended to whatever buildArea holds, e.g. 89.5 shows as "89.5 ㎡".
        tvBuildArea.setText(mDecorateDetailInfo.buildArea + " ㎡");
        tvOrderId.setText(mDecorateDetailInfo.id);
        tvCreatedByName.setText(mDecorateDetailInfo.createdByName);
        tvCreatedTime.setText(mDecorateDetailInfo.createdTime);
        tvCertNo.setText(mDecorateDetailInfo.certNo);
        tvStatus.setText(mDecorateDetailInfo.statusName);
        // Shows a masked number from Utils.hidePhoneNo. The full number appears only in the
        // confirmation title and the dial intent.
        tvPhone.setText("打电话（" + Utils.hidePhoneNo(mDecorateDetailInfo.mobile) + "）");
        processView.setInfo(mDecorateDetailInfo);
        tvExpectedEndTime.setText(mDecorateDetailInfo.endTime);
        orderCountDownView.setTime(mDecorateDetailInfo.timeout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the detail under "orderDetail", the key onCreate reads, so the type must stay
     * Serializable.
     */
    public static DecorateOrderInfoFragment getInstance(DecorateDetailInfo decorateDetailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", decorateDetailInfo);
        DecorateOrderInfoFragment fragment = new DecorateOrderInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.rl_decorate_registration)
    public void decorateRegistration() {
        DecorateRegistrationActivity.start(mContext, mCompanyId);
    }

    @OnClick(R.id.rl_decorate_contract)
    public void decorateContract() {
        DecorateContractActivity.start(mContext, mIdContractFiles);
    }


    /**
     * Statuses 1, 5, 6 and 8 can show tvOperation, and only when mIsProcess is true. Statuses 3
     * and 8 show failReason in the marquee. A code outside "1"–"8" changes nothing. For example,
     * status "5" with mIsProcess true shows "分派工单" and the process view. It also relabels the time
     * row "预约上门时间" and replaces beginTime with reservationTime.
     */
    private void setOperation() {
        switch (mStatus) {
            case "1":
                if (mIsProcess) {
                    tvOperation.setText("审批工单");
                    tvOperation.setVisibility(View.VISIBLE);
                }
                llApprovalInfo.setVisibility(View.VISIBLE);
                break;
            case "2":
                approvalResultView.setVisibility(View.VISIBLE);
                approvalResultView.setInfo(mDecorateDetailInfo);
                break;
            case "3":
                llFail.setVisibility(View.VISIBLE);
                mMarqueeTextView.setText(mDecorateDetailInfo.failReason);

                approvalResultView.setVisibility(View.VISIBLE);
                approvalResultView.setInfo(mDecorateDetailInfo);
                break;
            case "4":
                llApprovalInfo.setVisibility(View.VISIBLE);
                break;
            case "5":
                if (mIsProcess) {
                    tvOperation.setText("分派工单");
                    tvOperation.setVisibility(View.VISIBLE);
                }
                processView.setVisibility(View.VISIBLE);
                tvDecorationTime.setText("预约上门时间");
                tvBeginTime.setText(mDecorateDetailInfo.reservationTime);
                break;
            case "6":
                if (mIsProcess) {
                    tvOperation.setText("验收工单");
                    tvOperation.setVisibility(View.VISIBLE);
                }
                processView.setVisibility(View.VISIBLE);
                tvBeginTime.setText(mDecorateDetailInfo.reservationTime);
                tvDecorationTime.setText("预约上门时间");
                break;
            case "7":
                acceptanceResultView.setVisibility(View.VISIBLE);
                acceptanceResultView.setInfo(mDecorateDetailInfo);
                tvBeginTime.setText(mDecorateDetailInfo.reservationTime);
                tvDecorationTime.setText("预约上门时间");
                break;
            case "8":
                if (mIsProcess) {
                    tvOperation.setText("验收工单");
                    tvOperation.setVisibility(View.VISIBLE);
                }
                llFail.setVisibility(View.VISIBLE);
                mMarqueeTextView.setText(mDecorateDetailInfo.failReason);
                acceptanceResultView.setVisibility(View.VISIBLE);
                acceptanceResultView.setInfo(mDecorateDetailInfo);
                break;
        }
    }

    @OnClick(R.id.tv_operation)
    public void operation() {
        // Status "1" opens the handling screen in mode 0, and "6" and "8" open it in mode 1.
        // Status "5" opens dispatch. Any other status does nothing; setOperation only shows the
        // button for these four.
        switch (mStatus) {
            case "1":
                DecorateHandleOrderActivity.start(mContext, 0, mId, mTaskId);
                break;
            case "6":
            case "8":
                DecorateHandleOrderActivity.start(mContext, 1, mId, mTaskId);
                break;
            case "5":
                DecorateDispatchOrderActivity.start(mContext, mId);
                break;
        }
    }

    @OnClick(R.id.tv_fail_more)
    public void failMore() {
        // Requires the host to be DecorateOrderDetailActivity, otherwise the cast throws
        // ClassCastException. Page index 1 is the one this fragment's "more" link switches to.
        DecorateOrderDetailActivity activity = (DecorateOrderDetailActivity) mContext;
        activity.setCurrentPage(1);
    }

    @OnClick(R.id.rl_phone)
    public void onViewClicked() {
        if (mDecorateDetailInfo == null)
            return;
        ConfirmDialog dialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                // Uses the unmasked mobile, the same value shown in the dialog title.
                callPhone(mDecorateDetailInfo.mobile);
            }
        });
        dialog.setTitle("确认拨打" + mDecorateDetailInfo.mobile);
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }

    /**
     * 打电话
     */
    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
