/*
 * Connects TimerView's text field to the R.id.tv_time view inside it and clears the field on
 * unbind. Unbinding a second time throws IllegalStateException.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    // Uses the view itself as the root when searching for the child id.
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
