/*
 * Wires UpdateDialog's fields and click handlers to views found under the dialog's window, and
 * undoes the wiring on unbind. The cancel and update ids both route to onViewClicked, which tells
 * them apart by view id. Cancel is also stored in a field, while update is only a click target.
 * Every lookup is required, so a layout that lacks one of these ids, or holds one of another type,
 * fails at bind time with a message naming the field or method.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvCancelView;
  private View tvUpdateView;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searches from the window's decor view, so the dialog layout must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progressBar, "field 'llProgressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because target is set to null here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvVersion = null;
    target.recyclerView = null;
    target.llUpdate = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.llProgressBar = null;

    // Removing the listeners stops a later click from calling into the unbound dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
