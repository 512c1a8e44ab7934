/*
 * Binds the fragment's two RecyclerView fields to views looked up by id in the source view, and
 * nulls them again on unbind. Lookup fails when a required view is missing or has another type.
 */
package com.alnoto.chart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.moduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.module_recyclerView, "field 'moduleRecyclerView'", RecyclerView.class);
    target.screenRecyclerView = Utils.findRequiredViewAsType(source, R.id.screen_recyclerView, "field 'screenRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException check above.
    this.target = null;

    target.moduleRecyclerView = null;
    target.screenRecyclerView = null;
  }
}
