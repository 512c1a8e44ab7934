/*
 * Binds OperationDialog's later button, reason field and confirm button by id under the dialog
 * window's decor view, and nulls those fields on unbind. Each lookup throws if the id is missing
 * or has another view type, so every subclass layout must define all three.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OperationDialog_ViewBinding implements Unbinder {
  private OperationDialog target;

  public OperationDialog_ViewBinding(OperationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationDialog_ViewBinding(OperationDialog target, View source) {
    this.target = target;

    target.tvLater = Utils.findRequiredViewAsType(source, R.id.tv_later, "field 'tvLater'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationDialog target = this.target;
    // A repeated unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLater = null;
    target.etReason = null;
    target.tvYes = null;
  }
}
