/*
 * Assigns the tab strip and pager fields of MeterReadingTaskActivity from its layout and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and each
 * lookup throws if the id is absent or the view has another type.
 */
package com.alnoto.meterreading.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class MeterReadingTaskActivity_ViewBinding implements Unbinder {
  private MeterReadingTaskActivity target;

  public MeterReadingTaskActivity_ViewBinding(MeterReadingTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingTaskActivity_ViewBinding(MeterReadingTaskActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeterReadingTaskActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
