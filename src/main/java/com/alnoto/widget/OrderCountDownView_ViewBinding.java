/*
 * Fills OrderCountDownView's overdue text, day, hour and minute labels and remaining-time
 * container from views found under the given root, and nulls them on unbind. The one-argument
 * constructor searches the view itself, and each lookup throws if the id is absent or the view has
 * another type.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class OrderCountDownView_ViewBinding implements Unbinder {
  private OrderCountDownView target;

  public OrderCountDownView_ViewBinding(OrderCountDownView target) {
    this(target, target);
  }

  public OrderCountDownView_ViewBinding(OrderCountDownView target, View source) {
    this.target = target;

    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", TextView.class);
    target.llRemainTime = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'llRemainTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCountDownView target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOverTime = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinutes = null;
    target.llRemainTime = null;
  }
}
