/*
 * Binds PaySuccessActivity's back-home layout. The constructor finds the required view, stores it
 * in rlBackHome, and routes its debounced clicks to onViewClicked. unbind may run only once. It
 * clears the field and then removes the listener through the view reference held here.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131296857;

  /**
   * Uses the decor view as the search root, so the content view must be set before this runs.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_home, "field 'rlBackHome' and method 'onViewClicked'");
    target.rlBackHome = Utils.castView(view, R.id.rl_back_home, "field 'rlBackHome'", RelativeLayout.class);
    // Kept so that unbind can still reach the view after rlBackHome in the activity has been
    // nulled.
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackHome = null;

    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}
