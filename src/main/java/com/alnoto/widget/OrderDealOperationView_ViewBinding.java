/*
 * Connects OrderDealOperationView to its inflated layout. It fills the rlDispatchOrder and
 * rlCloseOrder fields and attaches debounced click listeners to five rows: dispatch, close,
 * complete, return and unable-to-handle. Every row view is kept so that unbind can clear both
 * target fields, detach all five listeners and then refuse any further call.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OrderDealOperationView_ViewBinding implements Unbinder {
  private OrderDealOperationView target;

  private View view7f090269;

  private View view7f09025e;

  private View view7f090260;

  private View view7f09025a;

  private View view7f090284;

  public OrderDealOperationView_ViewBinding(OrderDealOperationView target) {
    // Searches for the ids inside the target itself.
    this(target, target);
  }

  public OrderDealOperationView_ViewBinding(final OrderDealOperationView target, View source) {
    this.target = target;

    View view;
    // The dispatch row is both a field and a click source, so it is found once, cast to
    // RelativeLayout, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_dispatch_order, "field 'rlDispatchOrder' and method 'onViewClicked'");
    target.rlDispatchOrder = Utils.castView(view, R.id.rl_dispatch_order, "field 'rlDispatchOrder'", RelativeLayout.class);
    view7f090269 = view;
    // The dispatch row calls onViewClicked, whose body opens the assign screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_order, "field 'rlCloseOrder' and method 'onRlCloseOrderClicked'");
    target.rlCloseOrder = Utils.castView(view, R.id.rl_close_order, "field 'rlCloseOrder'", RelativeLayout.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCloseOrderClicked();
      }
    });
    // The complete and return rows are only click sources. No target field is set for them, but
    // they are still kept for unbind.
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
    // Each id must exist in the layout, or findRequiredView throws while the view is being built.
    view = Utils.findRequiredView(source, R.id.rl_unable_handle_order, "method 'clickUnableHandle'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnableHandle();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDealOperationView target = this.target;
    // target is nulled before the work, so the second of two unbind calls throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The bound fields are cleared on the target so it no longer references the row views.
    target.rlDispatchOrder = null;
    target.rlCloseOrder = null;

    // Detaching every listener removes the anonymous classes' references to the target.
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
