/*
 * When constructed, the binding finds the view with id R.id.recyclerView in the inflated source
 * and stores it in the fragment's recyclerView field. It keeps the fragment so that unbind can
 * clear that field.
 */
package com.alnoto.work.fragment.decorate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

/**
 * ButterKnife binding of DecorateDealRecordFragment: its record list.
 */
public class DecorateDealRecordFragment_ViewBinding implements Unbinder {
  private DecorateDealRecordFragment target;

  public DecorateDealRecordFragment_ViewBinding(DecorateDealRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateDealRecordFragment target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
