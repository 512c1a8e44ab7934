/*
 * Connects ProjectPopup to its layout: the constructor looks up the scroll view and the column row
 * into the popup's fields and routes clicks on the reset and confirm views to onViewClicked, and
 * unbind reverses all of it.
 */
package com.alnoto.work.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.chart.view.NestHorizontalScrollView;

public class ProjectPopup_ViewBinding implements Unbinder {
  private ProjectPopup target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297118;

  private View view2131297357;

  public ProjectPopup_ViewBinding(final ProjectPopup target, View source) {
    this.target = target;

    View view;
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollView, "field 'horizontalScrollView'", NestHorizontalScrollView.class);
    target.llHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'llHorizontal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rest, "method 'onViewClicked'");
    view2131297357 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not reset or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectPopup target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalScrollView = null;
    target.llHorizontal = null;

    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
