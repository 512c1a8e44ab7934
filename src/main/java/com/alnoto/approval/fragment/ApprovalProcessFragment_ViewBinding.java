/*
 * Connects ApprovalProcessFragment's recyclerView field to the view with id recyclerView as soon
 * as it is constructed, and clears that field again when unbind is called.
 */
package com.alnoto.approval.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

/**
 * Binds recyclerView, the list of process nodes.
 */
public class ApprovalProcessFragment_ViewBinding implements Unbinder {
  private ApprovalProcessFragment target;

  public ApprovalProcessFragment_ViewBinding(ApprovalProcessFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, or that view is not a RecyclerView, ButterKnife
    // throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovalProcessFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
