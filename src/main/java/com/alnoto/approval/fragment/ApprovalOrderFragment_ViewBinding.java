/*
 * Finds the list and refresh layout of ApprovalOrderFragment in its root view, and sets both
 * fields back to null in unbind. findRequiredViewAsType fails if either id is missing or points to
 * a view of another type.
 */
package com.alnoto.approval.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class ApprovalOrderFragment_ViewBinding implements Unbinder {
  private ApprovalOrderFragment target;

  public ApprovalOrderFragment_ViewBinding(ApprovalOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the null check above
    // and throws IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
