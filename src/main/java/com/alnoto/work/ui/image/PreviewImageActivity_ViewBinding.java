/*
 * Wires PreviewImageActivity's bound fields to views found under a root view and routes taps on
 * the back icon to onViewClicked. The one-argument constructor uses the window's decor view as the
 * root. Required lookups throw if a view is missing or has the wrong type. unbind undoes
 * everything once and throws on a second call.
 */
package com.alnoto.work.ui.image;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  /**
   * Holds the back icon so that unbind can detach its click listener.
   */
  private View view7f09012e;

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageActivity_ViewBinding(final PreviewImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'onViewClicked'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    view7f09012e = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps calls finish only
    // once.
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
    PreviewImageActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv_back_home = null;

    // The listener is cleared because it still references the activity.
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
