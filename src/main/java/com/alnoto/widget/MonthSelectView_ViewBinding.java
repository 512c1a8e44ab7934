/*
 * Wires MonthSelectView's three month labels to their fields and routes a click on any of them to
 * onViewClicked. It keeps its own reference to each label so unbind can still remove the click
 * listeners after the target's fields are cleared.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class MonthSelectView_ViewBinding implements Unbinder {
  private MonthSelectView target;

  private View lastMonthView;

  private View currentMonthView;

  private View nextMonthView;

  public MonthSelectView_ViewBinding(MonthSelectView target) {
    // Uses the view itself as the root for the lookups.
    this(target, target);
  }

  public MonthSelectView_ViewBinding(final MonthSelectView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source and castView throws if the view is
    // not a TextView, so a layout without these labels fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'tvLastMonth' and method 'onViewClicked'");
    target.tvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    lastMonthView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_month, "field 'tvCurrentMonth' and method 'onViewClicked'");
    target.tvCurrentMonth = Utils.castView(view, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    currentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_month, "field 'tvNextMonth' and method 'onViewClicked'");
    target.tvNextMonth = Utils.castView(view, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonthSelectView target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastMonth = null;
    target.tvCurrentMonth = null;
    target.tvNextMonth = null;

    // Listeners are removed through the saved views, because target's fields are already null at
    // this point.
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    currentMonthView.setOnClickListener(null);
    currentMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
