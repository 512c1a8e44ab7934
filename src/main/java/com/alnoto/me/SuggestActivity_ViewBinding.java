/*
 * Binds SuggestActivity's text box, picture grid and submit button from its layout. Submit clicks
 * are forwarded through a debouncing listener, which ignores taps until the main thread runs its
 * posted re-enable step, so a quick double tap submits once. The one-argument constructor searches
 * the window's decor view. unbind clears the three fields and the button listener, and throws if
 * called twice.
 */
package com.alnoto.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View tvYesView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    // tv_yes is both a field and a click target, so one lookup feeds the cast, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.picRecyclerView = null;
    target.tvYes = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
