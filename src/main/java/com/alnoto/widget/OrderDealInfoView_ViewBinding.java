/*
 * Binds OrderDealInfoView's assignee-name and process-time labels by id, searching under the view
 * itself when no other root is given, and clears them on unbind. A missing id or a view that is
 * not a TextView throws at bind time.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OrderDealInfoView_ViewBinding implements Unbinder {
  private OrderDealInfoView target;

  public OrderDealInfoView_ViewBinding(OrderDealInfoView target) {
    this(target, target);
  }

  public OrderDealInfoView_ViewBinding(OrderDealInfoView target, View source) {
    this.target = target;

    target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tv_assign_name, "field 'tvAssignName'", TextView.class);
    target.tvProcessTime = Utils.findRequiredViewAsType(source, R.id.tv_process_time, "field 'tvProcessTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDealInfoView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssignName = null;
    target.tvProcessTime = null;
  }
}
