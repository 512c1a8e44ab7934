/*
 * Binds the recyclerView field of DecorateContractActivity from the given root view, or from the
 * window's decor view when only the activity is passed; unbind clears the field and throws if
 * called twice.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DecorateContractActivity_ViewBinding implements Unbinder {
  private DecorateContractActivity target;

  public DecorateContractActivity_ViewBinding(DecorateContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorateContractActivity_ViewBinding(DecorateContractActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
