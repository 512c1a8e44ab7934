/*
 * Connects HierarchyFilterPopup's scroll view and column container fields and its reset and
 * confirm clicks to views in a source view, and releases them on unbind.
 */
package com.alnoto.chart.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.chart.view.NestHorizontalScrollView;

public class HierarchyFilterPopup_ViewBinding implements Unbinder {
  private HierarchyFilterPopup target;

  private View view2131297357;

  private View view2131297118;

  public HierarchyFilterPopup_ViewBinding(final HierarchyFilterPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if source lacks the id or, for the typed
    // lookups, the view is of another class.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollView, "field 'horizontalScrollView'", NestHorizontalScrollView.class);
    target.llHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'llHorizontal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rest, "method 'onViewClicked'");
    view2131297357 = view;
    // Reset and confirm both go to onViewClicked, which tells them apart by view id; the
    // debouncing listener drops repeated clicks that come in quick succession.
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
    HierarchyFilterPopup target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the popup must not touch its columns or scroll view
    // again.
    target.horizontalScrollView = null;
    target.llHorizontal = null;

    // The views are kept in fields only so their listeners can be removed here.
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
