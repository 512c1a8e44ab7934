/*
 * Connects PayFailActivity to its layout. Each of the two required RelativeLayouts is found once,
 * cast, and stored in the activity's field. Each also gets a debouncing listener that calls its
 * matching click handler. The same views are kept here so that unbind, which may run only once,
 * can detach both listeners after clearing the activity's fields.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  private View view2131296856;

  private View view2131296869;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both so that a
    // missing-view error points at each use.
    view = Utils.findRequiredView(source, R.id.rl_at_once, "field 'rlAtOnce' and method 'onRlAtOnceClicked'");
    target.rlAtOnce = Utils.castView(view, R.id.rl_at_once, "field 'rlAtOnce'", RelativeLayout.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAtOnceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delay, "field 'rlDelay' and method 'onRlDelayClicked'");
    target.rlDelay = Utils.castView(view, R.id.rl_delay, "field 'rlDelay'", RelativeLayout.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlDelayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAtOnce = null;
    target.rlDelay = null;

    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
