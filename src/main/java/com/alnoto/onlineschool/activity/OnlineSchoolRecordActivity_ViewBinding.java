/*
 * Connects OnlineSchoolRecordActivity's three view fields and the tv_go_bill click to views found
 * under a source view, and undoes this in unbind. The one-argument constructor uses the window's
 * decor view as the source. Clicks go through a debouncing listener that calls clickGoBill.
 */
package com.alnoto.onlineschool.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;
import com.alnoto.widget.decoration.stickyitemdecoration.StickyHeadContainer;

public class OnlineSchoolRecordActivity_ViewBinding implements Unbinder {
  private OnlineSchoolRecordActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View tvGoBillView;

  public OnlineSchoolRecordActivity_ViewBinding(OnlineSchoolRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineSchoolRecordActivity_ViewBinding(final OnlineSchoolRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or if the view is not of the stated type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.shc, "field 'stickyHeadContainer'", StickyHeadContainer.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bill, "method 'clickGoBill'");
    tvGoBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoBill();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineSchoolRecordActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stickyHeadContainer = null;

    // Removing the listener drops the view's reference to the activity.
    tvGoBillView.setOnClickListener(null);
    tvGoBillView = null;
  }
}
