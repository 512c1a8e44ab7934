/*
 * Connects ModeSelectDialog's recyclerView field to the view with that id, found under the dialog
 * window's decor view, and clears the field again on unbind.
 */
package com.alnoto.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ModeSelectDialog_ViewBinding implements Unbinder {
  private ModeSelectDialog target;

  public ModeSelectDialog_ViewBinding(ModeSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModeSelectDialog_ViewBinding(ModeSelectDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModeSelectDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
