/*
 * Connects ReportStructureActivity's tab layout, pager and right text view to their layout views
 * and routes clicks on the right text to clickTitleRight; unbind reverses this.
 */
package com.alnoto.chart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class ReportStructureActivity_ViewBinding implements Unbinder {
  private ReportStructureActivity target;

  private View tvRightView;

  @UiThread
  public ReportStructureActivity_ViewBinding(ReportStructureActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportStructureActivity_ViewBinding(final ReportStructureActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws when the id is missing, using the given description in its message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clickTitleRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitleRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportStructureActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvRight = null;

    // Removing the listener drops its reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
