/*
 * Binds ConfirmStandardDialog's recycler view, button bar and two buttons from its window.
 * Debounced clicks on both buttons go to the single onViewClicked handler, which tells them apart
 * by view id. unbind clears the four fields and the two listeners once; calling it again throws
 * IllegalStateException.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ConfirmStandardDialog_ViewBinding implements Unbinder {
  private ConfirmStandardDialog target;

  private View tvNoView;

  private View tvYesView;

  @UiThread
  public ConfirmStandardDialog_ViewBinding(ConfirmStandardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmStandardDialog_ViewBinding(final ConfirmStandardDialog target, View source) {
    this.target = target;

    View view;
    // The field is recyclerView but the layout id is recyclerView_list. A missing id throws
    // IllegalStateException with this description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmStandardDialog target = this.target;
    // target is set to null right after the check, which makes a repeated unbind throw instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNo = null;
    target.tvYes = null;
    target.rlBottom = null;

    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
