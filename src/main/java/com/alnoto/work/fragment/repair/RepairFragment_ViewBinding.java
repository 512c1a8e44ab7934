/*
 * Connects RepairFragment's view fields and click handlers to an inflated layout and later
 * disconnects them. The constructor looks up each id in the source view and writes the result into
 * the matching fragment field. It also attaches a DebouncingOnClickListener to the five clickable
 * views and keeps those views in its own fields. unbind reverses this by nulling the fragment
 * fields and detaching the listeners. The constructor must run before the fragment reads any bound
 * field, and unbind may run only once per binding.
 */
package com.alnoto.work.fragment.repair;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class RepairFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private RepairFragment target;

  /**
   * These clickable views are kept only so unbind can remove the listeners attached to them.
   */
  private View viewOrderOperation;

  private View viewDispatchOrder;

  private View viewPhone;

  private View viewCompleteOrder;

  private View viewUnableOrder;

  /**
   * source is the inflated root view. Each required lookup throws IllegalStateException quoting
   * its description string when the id is missing or has the wrong type, so a layout lacking any
   * of these ids fails here rather than on first use.
   */
  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeLitmit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLitmit'", TextView.class);
    target.tvSubClassName = Utils.findRequiredViewAsType(source, R.id.tv_subClass_name, "field 'tvSubClassName'", TextView.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_areaType, "field 'tvAreaType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImage'", RecyclerView.class);
    // lineImg is only shown or hidden, so it is looked up as a plain View without a type check.
    target.lineImg = Utils.findRequiredView(source, R.id.line_img, "field 'lineImg'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAreaTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_areaType_content, "field 'tvAreaTypeContent'", TextView.class);
    target.tvEventTypeName = Utils.findRequiredViewAsType(source, R.id.tv_eventType_name, "field 'tvEventTypeName'", TextView.class);
    target.tvAreaLocation = Utils.findRequiredViewAsType(source, R.id.tv_area_location, "field 'tvAreaLocation'", TextView.class);
    target.tvMakeAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_makeAppointmentTime, "field 'tvMakeAppointmentTime'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contactMobile, "field 'tvContactMobile'", TextView.class);
    target.tvLargeClassName = Utils.findRequiredViewAsType(source, R.id.tv_largeClassName, "field 'tvLargeClassName'", TextView.class);
    target.tvSubClassNameContent = Utils.findRequiredViewAsType(source, R.id.tv_subClass_name_content, "field 'tvSubClassNameContent'", TextView.class);
    target.tvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_serviceTypeName, "field 'tvServiceTypeName'", TextView.class);
    target.tvTimeLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_time_limit_content, "field 'tvTimeLimitContent'", TextView.class);
    target.tvDisposeTimeLimitName = Utils.findRequiredViewAsType(source, R.id.tv_disposeTimeLimitName, "field 'tvDisposeTimeLimitName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCreatedName = Utils.findRequiredViewAsType(source, R.id.tv_createdName, "field 'tvCreatedName'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_reportTime, "field 'tvReportTime'", TextView.class);
    // tv_order_operation is both a field and a click target. It is found once and cast to TextView
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_order_operation, "field 'tvOrderOperation' and method 'clickOrderOperation'");
    target.tvOrderOperation = Utils.castView(view, R.id.tv_order_operation, "field 'tvOrderOperation'", TextView.class);
    viewOrderOperation = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // accepted one, so a double tap calls clickOrderOperation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's final parameter, not this.target, so it would still reach
        // the fragment after unbind nulls the field. Only detaching the listener in unbind stops
        // further calls.
        target.clickOrderOperation();
      }
    });
    target.llProcessOrder = Utils.findRequiredViewAsType(source, R.id.ll_process_order, "field 'llProcessOrder'", LinearLayout.class);
    target.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
    target.tvTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_timeStr, "field 'tvTimeStr'", TextView.class);
    target.rlDetailAddress = Utils.findRequiredViewAsType(source, R.id.rl_detail_address, "field 'rlDetailAddress'", RelativeLayout.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvAssignedName = Utils.findRequiredViewAsType(source, R.id.tv_assignedName, "field 'tvAssignedName'", TextView.class);
    // These four ids are bound only for their clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_dispatch_order, "method 'clickDispatchOrder'");
    viewDispatchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDispatchOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'clickPhone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_complete, "method 'clickCompleteOrder'");
    viewCompleteOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompleteOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unable_process, "method 'clickUnableOrder'");
    viewUnableOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnableOrder();
      }
    });
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a failure part-way through still counts as unbound.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the old view hierarchy after its
    // view is gone.
    target.tvStatus = null;
    target.tvTimeLitmit = null;
    target.tvSubClassName = null;
    target.tvAreaType = null;
    target.tvInfo = null;
    target.rvImage = null;
    target.lineImg = null;
    target.tvPhone = null;
    target.tvAreaTypeContent = null;
    target.tvEventTypeName = null;
    target.tvAreaLocation = null;
    target.tvMakeAppointmentTime = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.tvLargeClassName = null;
    target.tvSubClassNameContent = null;
    target.tvServiceTypeName = null;
    target.tvTimeLimitContent = null;
    target.tvDisposeTimeLimitName = null;
    target.tvLevel = null;
    target.tvNum = null;
    target.tvCreatedName = null;
    target.tvReportTime = null;
    target.tvOrderOperation = null;
    target.llProcessOrder = null;
    target.llBasicInfo = null;
    target.tvTimeStr = null;
    target.rlDetailAddress = null;
    target.tvDetailAddress = null;
    target.tvAssignedName = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment.
    viewOrderOperation.setOnClickListener(null);
    viewOrderOperation = null;
    viewDispatchOrder.setOnClickListener(null);
    viewDispatchOrder = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewCompleteOrder.setOnClickListener(null);
    viewCompleteOrder = null;
    viewUnableOrder.setOnClickListener(null);
    viewUnableOrder = null;
  }
}
