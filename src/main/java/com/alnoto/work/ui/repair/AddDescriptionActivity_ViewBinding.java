/*
 * Binds AddDescriptionActivity's text field and counter, and routes clicks on the submit view to
 * clickOrderOperation. That view is not stored on the activity. It is kept here only so unbind can
 * remove its listener after clearing the activity's fields.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AddDescriptionActivity_ViewBinding implements Unbinder {
  private AddDescriptionActivity target;

  private View tvOrderOperationView;

  public AddDescriptionActivity_ViewBinding(AddDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDescriptionActivity_ViewBinding(final AddDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    // The failure message names only the method, because this view has no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_order_operation, "method 'clickOrderOperation'");
    tvOrderOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderOperation();
      }
    });
  }

  @Override
  public void unbind() {
    AddDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvMaxNum = null;

    // Detaching the listener means a tap after unbind can no longer reach clickOrderOperation.
    tvOrderOperationView.setOnClickListener(null);
    tvOrderOperationView = null;
  }
}
