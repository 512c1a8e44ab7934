/*
 * Butter Knife binding for MeterReadingTaskFragment: the constructor looks up the two required
 * views in the source view and assigns them to the fragment's fields, and unbind clears them.
 */
package com.alnoto.meterreading.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class MeterReadingTaskFragment_ViewBinding implements Unbinder {
  private MeterReadingTaskFragment target;

  public MeterReadingTaskFragment_ViewBinding(MeterReadingTaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeterReadingTaskFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
