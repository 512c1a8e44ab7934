/*
 * Connects PropertyMatterActivity's annotated fields to views found under a root view, and sends
 * clicks on iv_right to selectDate and on tv_search to onSearch. It keeps the target and both
 * clicked views so that unbind can null the fields and detach the listeners.
 */
package com.alnoto.work.ui.matter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alnoto.R;

public class PropertyMatterActivity_ViewBinding implements Unbinder {
  private PropertyMatterActivity target;

  private View view7f090151;

  private View view7f090459;

  public PropertyMatterActivity_ViewBinding(PropertyMatterActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyMatterActivity_ViewBinding(final PropertyMatterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if an id is missing or the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivSearch' and method 'selectDate'");
    target.ivSearch = Utils.castView(view, R.id.iv_right, "field 'ivSearch'", ImageView.class);
    // Kept so unbind can remove this listener.
    view7f090151 = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyMatterActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.appbarLayout = null;

    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
  }
}
