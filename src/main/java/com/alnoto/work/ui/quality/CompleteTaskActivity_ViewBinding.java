/*
 * Connects CompleteTaskActivity's fields to views in its layout and sends clicks on the scan row
 * and on the confirm text to the same onViewClicked(View). The clicked view is passed along so
 * that one handler can tell the two apart. Each lookup throws if its id is missing from the
 * layout, so binding must happen after the content view is set. unbind() undoes every field
 * assignment and listener, and it may run only once.
 */
package com.alnoto.work.ui.quality;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CompleteTaskActivity_ViewBinding implements Unbinder {
  private CompleteTaskActivity target;

  private View llScanView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be in place.
   */
  public CompleteTaskActivity_ViewBinding(CompleteTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteTaskActivity_ViewBinding(final CompleteTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap on the scan row does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second call fail with IllegalStateException
    // instead of clearing again.
    CompleteTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScan = null;
    target.etExplain = null;
    target.tvConfirm = null;
    target.recyclerView = null;
    target.tvLocationName = null;

    // Detaching the listeners removes the last references from the stored views back to the
    // activity through the anonymous listeners.
    llScanView.setOnClickListener(null);
    llScanView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
