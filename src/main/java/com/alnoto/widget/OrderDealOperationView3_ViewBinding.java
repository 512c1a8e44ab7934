/*
 * Wires OrderDealOperationView3's complete and close rows to its click methods. The target has no
 * @BindView fields, so only the two row views are remembered, and unbind has only listeners to
 * clear.
 */
package com.alnoto.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OrderDealOperationView3_ViewBinding implements Unbinder {
  private OrderDealOperationView3 target;

  private View view7f090260;

  private View view7f09025e;

  public OrderDealOperationView3_ViewBinding(OrderDealOperationView3 target) {
    // The view is its own search root for both ids.
    this(target, target);
  }

  public OrderDealOperationView3_ViewBinding(final OrderDealOperationView3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing row fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_complete_order, "method 'onRlCompleteOrderClicked'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCompleteOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_order, "method 'onRlCloseOrderClicked'");
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCloseOrderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This check reads the field directly because no target fields need clearing. A second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners breaks the link from each row back to the target.
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
  }
}
