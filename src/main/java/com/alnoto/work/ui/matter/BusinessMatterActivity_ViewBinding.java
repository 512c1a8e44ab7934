/*
 * Wires BusinessMatterActivity's bound fields to views found under a root view. Taps on the date
 * and filter icons both go to onViewClicked(View), which tells them apart by view id. The
 * one-argument constructor uses the window's decor view as the root, and required lookups throw if
 * a view is missing or has the wrong type. unbind clears the fields and listeners once and throws
 * if called again.
 */
package com.alnoto.work.ui.matter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class BusinessMatterActivity_ViewBinding implements Unbinder {
  private BusinessMatterActivity target;

  /**
   * Holds the date icon so that unbind can detach its listener.
   */
  private View view7f090139;

  /**
   * Holds the filter icon so that unbind can detach its listener.
   */
  private View view7f09013e;

  @UiThread
  public BusinessMatterActivity_ViewBinding(BusinessMatterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessMatterActivity_ViewBinding(final BusinessMatterActivity target, View source) {
    this.target = target;

    View view;
    // Every field is filled before any listener is set, so the activity's fields are ready by the
    // time a tap arrives.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    view7f090139 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens only one date
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, because the activity switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessMatterActivity target = this.target;
    // Only the first unbind passes this check, because it sets target to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;

    // Listeners are removed because they reference the activity through target.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
  }
}
