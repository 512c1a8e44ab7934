/*
 * Binds the detail screen's tab layout and pager fields from its layout and clears them on unbind.
 * No click handlers are attached, so unbind only nulls the two fields, and it throws if called
 * again.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnoto.R;

public class DecorateOrderDetailActivity_ViewBinding implements Unbinder {
  private DecorateOrderDetailActivity target;

  public DecorateOrderDetailActivity_ViewBinding(DecorateOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorateOrderDetailActivity_ViewBinding(DecorateOrderDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DecorateOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
