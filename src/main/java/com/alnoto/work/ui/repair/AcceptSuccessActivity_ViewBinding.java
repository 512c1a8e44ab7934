/*
 * Binds AcceptSuccessActivity's two choice rows and sends their clicks to onRlAtOnceClicked and
 * onRlDelayClicked. Each row is looked up once, stored as a field on the activity and kept here,
 * so unbind can detach its listener.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AcceptSuccessActivity_ViewBinding implements Unbinder {
  private AcceptSuccessActivity target;

  /**
   * Kept only so unbind can remove the listeners that were set on these views.
   */
  private View rlAtOnceView;
  private View rlDelayView;

  public AcceptSuccessActivity_ViewBinding(AcceptSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcceptSuccessActivity_ViewBinding(final AcceptSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_at_once, "field 'rlAtOnce' and method 'onRlAtOnceClicked'");
    target.rlAtOnce = Utils.castView(view, R.id.rl_at_once, "field 'rlAtOnce'", RelativeLayout.class);
    rlAtOnceView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before its reset runs. This
    // keeps a double tap from starting AssignOrderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAtOnceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delay, "field 'rlDelay' and method 'onRlDelayClicked'");
    target.rlDelay = Utils.castView(view, R.id.rl_delay, "field 'rlDelay'", RelativeLayout.class);
    rlDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlDelayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AcceptSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAtOnce = null;
    target.rlDelay = null;

    // Removing the listeners stops a click after unbind from calling into the released activity.
    rlAtOnceView.setOnClickListener(null);
    rlAtOnceView = null;
    rlDelayView.setOnClickListener(null);
    rlDelayView = null;
  }
}
