/*
 * Connects ApprovalTableActivity's table, shadow, back icon and right icon to views found by id,
 * and routes right-icon clicks to clickFullScreen through a debouncing listener. unbind nulls
 * those fields and removes the listener, and it throws if called a second time.
 */
package com.alnoto.approval.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.alnoto.R;

public class ApprovalTableActivity_ViewBinding implements Unbinder {
  private ApprovalTableActivity target;

  /**
   * Holds the right icon only so that unbind can detach its click listener.
   */
  private View view368;

  public ApprovalTableActivity_ViewBinding(ApprovalTableActivity target) {
    // Resolves views from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalTableActivity_ViewBinding(final ApprovalTableActivity target, View source) {
    this.target = target;

    View view;
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    // The icon is both bound to ivRight and used as the click source for clickFullScreen.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'clickFullScreen'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFullScreen();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApprovalTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.viewShadow = null;
    target.ivRight = null;
    target.ivBack = null;

    view368.setOnClickListener(null);
    view368 = null;
  }
}
