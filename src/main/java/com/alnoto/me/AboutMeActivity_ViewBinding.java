/*
 * Connects AboutMeActivity's annotated fields and click methods to views in its layout, and undoes
 * that on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under source and fails at once if a view is absent or has the wrong
 * type. It stores each view in the target's field and attaches a debouncing listener that forwards
 * clicks to the matching handler. The two clickable views are also kept here, so unbind can detach
 * their listeners after the target's fields are nulled.
 */
package com.alnoto.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View rlServiceView;

  private View rlPrivacyView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or mistyped view produces a readable
    // error instead of a null field.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onRlServiceClicked'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    // Kept here because unbind clears the target's field, yet it still needs the view to remove
    // its listener.
    rlServiceView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts. A fast double tap therefore opens the agreement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onRlPrivacyClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPrivacyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.rlService = null;
    target.rlPrivacy = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
  }
}
