/*
 * Wires a BottomSelectDialog to its views: it finds the recycler view and the cancel text in the
 * window, stores them in the dialog's fields, and sends debounced cancel clicks to
 * onTvCancelClicked. unbind undoes all of this once; a second call throws.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class BottomSelectDialog_ViewBinding implements Unbinder {
  private BottomSelectDialog target;

  private View tvCancelView;

  @UiThread
  public BottomSelectDialog_ViewBinding(BottomSelectDialog target) {
    // Searches the whole window decor view, so the dialog's layout must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSelectDialog_ViewBinding(final BottomSelectDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws IllegalStateException quoting this description if the id is missing. The view is also
    // kept in tvCancelView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
