/*
 * Binds DecorateSelectTimeActivity's two text views and sends clicks on the date and period rows
 * to its onViewClicked. Each clickable row is kept in a field so that unbind can remove the
 * listener set on it.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DecorateSelectTimeActivity_ViewBinding implements Unbinder {
  private DecorateSelectTimeActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this row.
   */
  private View viewSelectDate;

  private View viewSelectPeriod;

  public DecorateSelectTimeActivity_ViewBinding(DecorateSelectTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorateSelectTimeActivity_ViewBinding(final DecorateSelectTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
    viewSelectDate = view;
    // DebouncingOnClickListener suppresses closely repeated clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_period, "method 'onViewClicked'");
    viewSelectPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DecorateSelectTimeActivity target = this.target;
    // A repeated unbind call throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvPeriod = null;

    // Removing the listeners drops the anonymous classes, which hold the captured activity, from
    // the rows' references.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewSelectPeriod.setOnClickListener(null);
    viewSelectPeriod = null;
  }
}
