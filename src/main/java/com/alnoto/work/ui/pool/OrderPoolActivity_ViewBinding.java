/*
 * Finds the activity's tab strip and pager by id and stores them in its fields. Unbind sets both
 * fields back to null.
 */
package com.alnoto.work.ui.pool;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class OrderPoolActivity_ViewBinding implements Unbinder {
  private OrderPoolActivity target;

  public OrderPoolActivity_ViewBinding(OrderPoolActivity target) {
    // The one-argument form searches the whole window, so it must run after the content view is
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPoolActivity_ViewBinding(OrderPoolActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderPoolActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
