/*
 * The constructor is marked @UiThread, and an override of unbind must call super (@CallSuper). The
 * lookup is required: a layout without a RecyclerView under R.id.recyclerView makes binding fail
 * and names the field.
 */
package com.alnoto.work.fragment.repair;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

/**
 * Assigns the bound list from the inflated layout and clears it on unbind.
 */
public class ReturnVisitFragment_ViewBinding implements Unbinder {
  private ReturnVisitFragment target;

  @UiThread
  public ReturnVisitFragment_ViewBinding(ReturnVisitFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnVisitFragment target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
