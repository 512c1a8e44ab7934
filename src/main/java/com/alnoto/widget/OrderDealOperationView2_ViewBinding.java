/*
 * Binds OrderDealOperationView2 to its inflated layout: it fills the rlCloseOrder field and
 * attaches click listeners to the close, complete and return rows, each of which calls the
 * matching method on the target. Each row view is kept in a field so that unbind can later detach
 * its listener and drop the reference. A single binding supports one unbind.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OrderDealOperationView2_ViewBinding implements Unbinder {
  private OrderDealOperationView2 target;

  private View view7f09025e;

  private View view7f090260;

  private View view7f09025a;

  public OrderDealOperationView2_ViewBinding(OrderDealOperationView2 target) {
    // The target is used as its own root, so ids are searched inside the view itself.
    this(target, target);
  }

  public OrderDealOperationView2_ViewBinding(final OrderDealOperationView2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout. A layout missing either row fails at bind time instead of on a later tap.
    view = Utils.findRequiredView(source, R.id.rl_close_order, "field 'rlCloseOrder' and method 'onRlCloseOrderClicked'");
    target.rlCloseOrder = Utils.castView(view, R.id.rl_close_order, "field 'rlCloseOrder'", RelativeLayout.class);
    view7f09025e = view;
    // DebouncingOnClickListener ignores a repeated tap that arrives before it re-enables itself,
    // so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCloseOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complete_order, "method 'onRlCompleteOrderClicked'");
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCompleteOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_order, "method 'onRlBackOrderClicked'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBackOrderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDealOperationView2 target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCloseOrder = null;

    // Listeners are removed so the row views no longer hold the target through the anonymous
    // classes.
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}
