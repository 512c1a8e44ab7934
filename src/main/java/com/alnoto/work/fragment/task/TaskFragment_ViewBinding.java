/*
 * Binds TaskFragment's annotated view fields to views found in its inflated layout, and sends
 * clicks on the switch-date label to switchDate. unbind undoes this by clearing every bound field
 * and the click listener, and it may run only once.
 */
package com.alnoto.work.fragment.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvSwitchDateView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the field and the click handler; the description names both for
    // the error raised when the view is absent.
    View view = Utils.findRequiredView(source, R.id.tv_switch_date, "field 'tvSwitchDate' and method 'switchDate'");
    target.tvSwitchDate = Utils.castView(view, R.id.tv_switch_date, "field 'tvSwitchDate'", TextView.class);
    tvSwitchDateView = view;
    // The debouncing listener ignores clicks in quick succession, so a double tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDate();
      }
    });
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    target.tvPlanTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_planTaskNum, "field 'tvPlanTaskNum'", TextView.class);
    target.tvComplateTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_complateTaskNum, "field 'tvComplateTaskNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvSwitchDate = null;
    target.llSelectDate = null;
    target.tvPlanTaskNum = null;
    target.tvComplateTaskNum = null;

    tvSwitchDateView.setOnClickListener(null);
    tvSwitchDateView = null;
  }
}
