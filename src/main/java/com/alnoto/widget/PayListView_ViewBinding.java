/*
 * Fills PayListView's recyclerView and tvTotal fields from its inflated layout and clears them
 * again on unbind. It attaches no listeners.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class PayListView_ViewBinding implements Unbinder {
  private PayListView target;

  public PayListView_ViewBinding(PayListView target) {
    this(target, target);
  }

  public PayListView_ViewBinding(PayListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another type, so a wrong layout
    // fails when the view is built.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PayListView target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTotal = null;
  }
}
