/*
 * Looks up every view a decorate order info fragment needs from its inflated layout, casts each to
 * its declared widget type and stores it in the fragment's fields. It also wires five clickable
 * views to fragment methods through debounced listeners. The constructor must run once against the
 * fragment's root view before any of those fields are read. unbind undoes that work: it clears the
 * fragment fields, detaches the click listeners and drops the references kept here. After unbind
 * the instance is spent, since a second call throws.
 */
package com.alnoto.work.fragment.decorate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.widget.DecorateAcceptanceResultView;
import com.alnoto.widget.DecorateApprovaleResultView;
import com.alnoto.widget.DecorateProcessView;
import com.alnoto.widget.MarqueeTextView;
import com.alnoto.widget.OrderCountDownView;

public class DecorateOrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private DecorateOrderInfoFragment target;

  /**
   * The five View fields keep the clickable views so unbind can remove their listeners; for the
   * tv_fail_more view this is the only reference, as the fragment gets no field for it.
   */
  private View rlDecorateRegistrationView;

  private View rlDecorateContractView;

  private View tvOperationView;

  private View rlPhoneView;

  private View failMoreView;

  public DecorateOrderInfoFragment_ViewBinding(DecorateOrderInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source, and the description string
    // names the field and method in that error. castView then fails if the view is not a
    // RelativeLayout, so a layout change that renames or retypes this view breaks binding at
    // construction rather than later.
    view = Utils.findRequiredView(source, R.id.rl_decorate_registration, "field 'rlDecorateRegistration' and method 'decorateRegistration'");
    target.rlDecorateRegistration = Utils.castView(view, R.id.rl_decorate_registration, "field 'rlDecorateRegistration'", RelativeLayout.class);
    rlDecorateRegistrationView = view;
    // The listener captures the fragment, so the view keeps the fragment reachable until unbind
    // clears it. The debouncing base drops rapid repeat clicks, so one double tap does not run
    // decorateRegistration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decorateRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_decorate_contract, "field 'rlDecorateContract' and method 'decorateContract'");
    target.rlDecorateContract = Utils.castView(view, R.id.rl_decorate_contract, "field 'rlDecorateContract'", RelativeLayout.class);
    rlDecorateContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decorateContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'operation'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operation();
      }
    });
    // Views with no click handler are found and cast in one call; the same missing-id and
    // wrong-type failures apply.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_roomInfo, "field 'tvRoomInfo'", TextView.class);
    target.tvBuildArea = Utils.findRequiredViewAsType(source, R.id.tv_buildArea, "field 'tvBuildArea'", TextView.class);
    target.tvAttributeStatusName = Utils.findRequiredViewAsType(source, R.id.tv_attributeStatusName, "field 'tvAttributeStatusName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A click on rl_phone goes to onViewClicked, which in this binding handles this view only.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCreatedByName = Utils.findRequiredViewAsType(source, R.id.tv_createdByName, "field 'tvCreatedByName'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_createdTime, "field 'tvCreatedTime'", TextView.class);
    target.tvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_certNo, "field 'tvCertNo'", TextView.class);
    target.llApprovalInfo = Utils.findRequiredViewAsType(source, R.id.ll_approval_info, "field 'llApprovalInfo'", LinearLayout.class);
    target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", DecorateProcessView.class);
    target.approvalResultView = Utils.findRequiredViewAsType(source, R.id.approval_result_view, "field 'approvalResultView'", DecorateApprovaleResultView.class);
    target.acceptanceResultView = Utils.findRequiredViewAsType(source, R.id.acceptance_result_view, "field 'acceptanceResultView'", DecorateAcceptanceResultView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.tvDecorationTime = Utils.findRequiredViewAsType(source, R.id.tv_decoration_time, "field 'tvDecorationTime'", TextView.class);
    target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.marqueeTextView, "field 'mMarqueeTextView'", MarqueeTextView.class);
    target.tvExpectedEndTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_end_time, "field 'tvExpectedEndTime'", TextView.class);
    target.orderCountDownView = Utils.findRequiredViewAsType(source, R.id.order_count_down_view, "field 'orderCountDownView'", OrderCountDownView.class);
    // Bound for its click alone: no fragment field is assigned, so failMoreView is the sole handle
    // used to detach failMore later.
    view = Utils.findRequiredView(source, R.id.tv_fail_more, "method 'failMore'");
    failMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.failMore();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes the check below throw on any
    // second call.
    DecorateOrderInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment's view tree be released while the fragment object
    // itself lives on.
    target.rlDecorateRegistration = null;
    target.rlDecorateContract = null;
    target.tvOperation = null;
    target.tvStatus = null;
    target.tvPriority = null;
    target.tvBeginTime = null;
    target.tvRoomInfo = null;
    target.tvBuildArea = null;
    target.tvAttributeStatusName = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvOrderId = null;
    target.tvCreatedByName = null;
    target.tvCreatedTime = null;
    target.tvCertNo = null;
    target.llApprovalInfo = null;
    target.processView = null;
    target.approvalResultView = null;
    target.acceptanceResultView = null;
    target.llFail = null;
    target.tvDecorationTime = null;
    target.mMarqueeTextView = null;
    target.tvExpectedEndTime = null;
    target.orderCountDownView = null;

    // Removing the listeners drops the fragment reference each one captured, and the views are
    // then forgotten here too.
    rlDecorateRegistrationView.setOnClickListener(null);
    rlDecorateRegistrationView = null;
    rlDecorateContractView.setOnClickListener(null);
    rlDecorateContractView = null;
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    failMoreView.setOnClickListener(null);
    failMoreView = null;
  }
}
