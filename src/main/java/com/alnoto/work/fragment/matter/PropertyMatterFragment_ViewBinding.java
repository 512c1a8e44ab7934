/*
 * Binds PropertyMatterFragment's calendar, list and refresh views from its root view into the
 * fragment's fields. It also routes clicks on iv_operation to the fragment's operation method
 * through a debounced listener. unbind clears those nine fields and the listener, and can run only
 * once per instance.
 */
package com.alnoto.work.fragment.matter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.Miui9Calendar;
import com.necer.view.WeekBar;
import com.alnoto.R;
import com.alnoto.widget.MonthSelectView;

public class PropertyMatterFragment_ViewBinding implements Unbinder {
  private PropertyMatterFragment target;

  private View ivOperationView;

  public PropertyMatterFragment_ViewBinding(PropertyMatterFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCalendar = Utils.findRequiredViewAsType(source, R.id.recyclerView_calendar, "field 'recyclerViewCalendar'", RecyclerView.class);
    target.swipeCalendar = Utils.findRequiredViewAsType(source, R.id.swipe_calendar, "field 'swipeCalendar'", SwipeRefreshLayout.class);
    target.miui9Calendar = Utils.findRequiredViewAsType(source, R.id.miui9Calendar, "field 'miui9Calendar'", Miui9Calendar.class);
    target.llChangeMonth = Utils.findRequiredViewAsType(source, R.id.ll_change_month, "field 'llChangeMonth'", LinearLayout.class);
    // The lookup throws if iv_operation is absent, and the cast fails unless the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'ivOperation' and method 'operation'");
    target.ivOperation = Utils.castView(view, R.id.iv_operation, "field 'ivOperation'", ImageView.class);
    // Kept so unbind can detach the listener, which holds the fragment.
    ivOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operation();
      }
    });
    target.monthSelectView = Utils.findRequiredViewAsType(source, R.id.month_select_view, "field 'monthSelectView'", MonthSelectView.class);
    target.weekBar = Utils.findRequiredViewAsType(source, R.id.week_bar, "field 'weekBar'", WeekBar.class);
    target.recyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.recyclerView_normal, "field 'recyclerViewNormal'", RecyclerView.class);
    target.swipeNormal = Utils.findRequiredViewAsType(source, R.id.swipe_normal, "field 'swipeNormal'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PropertyMatterFragment target = this.target;
    // target is nulled right after this check, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCalendar = null;
    target.swipeCalendar = null;
    target.miui9Calendar = null;
    target.llChangeMonth = null;
    target.ivOperation = null;
    target.monthSelectView = null;
    target.weekBar = null;
    target.recyclerViewNormal = null;
    target.swipeNormal = null;

    // Removing the listener releases the fragment reference it captured.
    ivOperationView.setOnClickListener(null);
    ivOperationView = null;
  }
}
