/*
 * Binds RedeployOrderActivity to its layout. Four required views go straight into the activity's
 * fields. The dispatch row and the submit button are looked up only to get debouncing listeners
 * that call clickDispatchPeople and clickOrderOperation. Those two views are kept here so that
 * unbind, which may run once, can remove their listeners after clearing the four fields.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class RedeployOrderActivity_ViewBinding implements Unbinder {
  private RedeployOrderActivity target;

  private View view2131296645;

  private View view2131297287;

  /**
   * Searches from the window's decor view, so the activity's content view must be set first.
   */
  public RedeployOrderActivity_ViewBinding(RedeployOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeployOrderActivity_ViewBinding(final RedeployOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvDutyGroup = Utils.findRequiredViewAsType(source, R.id.tv_duty_group, "field 'tvDutyGroup'", TextView.class);
    target.tvDispatchPeople = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_people, "field 'tvDispatchPeople'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    // Not stored in the activity. The description names only the method, and it appears in the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_dispatch_people, "method 'clickDispatchPeople'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDispatchPeople();
      }
    });
    // The same local variable is reused. The previous view is already saved in its own field, so
    // its listener can still be detached later.
    view = Utils.findRequiredView(source, R.id.tv_order_operation, "method 'clickOrderOperation'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderOperation();
      }
    });
  }

  @Override
  public void unbind() {
    RedeployOrderActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDutyGroup = null;
    target.tvDispatchPeople = null;
    target.etRemark = null;
    target.tvMaxNum = null;

    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
