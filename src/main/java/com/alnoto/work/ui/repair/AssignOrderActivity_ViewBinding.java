/*
 * Connects the activity's twelve annotated view fields to the layout and routes clicks on the five
 * picker rows and the submit button to their handlers. The constructor looks up each id under the
 * root view, and unbind later clears those fields and listeners. Both layouts that getLayoutId can
 * choose are bound by this same code, so each of them must contain every id used here.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AssignOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private AssignOrderActivity target;

  /**
   * Kept so unbind can remove the click listener from the type row; the other five view fields do
   * the same for their own rows.
   */
  private View view2131296732;

  private View view2131296644;

  private View view2131296648;

  private View view2131296726;

  private View view2131296692;

  private View view2131297401;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * content.
   */
  public AssignOrderActivity_ViewBinding(AssignOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssignOrderActivity_ViewBinding(final AssignOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or has a different type, instead of
    // leaving the field null.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onLlTypeClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131296732 = view;
    // The debouncing listener drops quick repeat taps, which keeps a double tap from starting two
    // requests and opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTypeClicked();
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onLlDepartmentClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDepartmentClicked();
      }
    });
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onLlEmployeeClicked'");
    target.llEmployee = Utils.castView(view, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmployeeClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onLlTimeClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTimeClicked();
      }
    });
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_priority, "field 'llPriority' and method 'onLlPriorityClicked'");
    target.llPriority = Utils.castView(view, R.id.ll_priority, "field 'llPriority'", LinearLayout.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPriorityClicked();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Submit is bound both as a field, so onCreate can enable it, and as a click target that opens
    // the confirm dialog.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignOrderActivity target = this.target;
    // Calling unbind twice throws here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views after unbind.
    target.tvType = null;
    target.llType = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvEmployee = null;
    target.llEmployee = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvPriority = null;
    target.llPriority = null;
    target.etRemark = null;
    target.tvSubmit = null;

    // Removing each listener drops the captured target reference held by the views.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
  }
}
