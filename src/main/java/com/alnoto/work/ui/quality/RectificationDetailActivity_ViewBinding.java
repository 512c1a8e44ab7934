/*
 * Binds RectificationDetailActivity's tab layout and view pager from a root view and clears them
 * again in unbind.
 */
package com.alnoto.work.ui.quality;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnoto.R;

public class RectificationDetailActivity_ViewBinding implements Unbinder {
  private RectificationDetailActivity target;

  public RectificationDetailActivity_ViewBinding(RectificationDetailActivity target) {
    // Uses the window's decor view as the root, so the views are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationDetailActivity_ViewBinding(RectificationDetailActivity target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RectificationDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields on
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
