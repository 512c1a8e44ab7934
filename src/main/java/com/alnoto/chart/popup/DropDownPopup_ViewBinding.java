/*
 * Connects DropDownPopup's recyclerView field and its reset and confirm clicks to views found in a
 * source view, and undoes those connections on unbind.
 */
package com.alnoto.chart.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DropDownPopup_ViewBinding implements Unbinder {
  private DropDownPopup target;

  private View view2131297357;

  private View view2131297118;

  public DropDownPopup_ViewBinding(final DropDownPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description when the id is missing from source, so the
    // layout must contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rest, "method 'onViewClicked'");
    view2131297357 = view;
    // Both clicks go to the same onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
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
    DropDownPopup target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The views are kept in fields only so their listeners can be removed here.
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
