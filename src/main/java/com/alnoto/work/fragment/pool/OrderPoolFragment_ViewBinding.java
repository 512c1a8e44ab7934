/*
 * Binds the fragment's three views by id when constructed, and unbind sets them back to null.
 * Unbind may run only once, because a second call finds target null and throws.
 */
package com.alnoto.work.fragment.pool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class OrderPoolFragment_ViewBinding implements Unbinder {
  private OrderPoolFragment target;

  @UiThread
  public OrderPoolFragment_ViewBinding(OrderPoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and names the
    // field in its message.
    target.screenRecyclerView = Utils.findRequiredViewAsType(source, R.id.screen_recyclerView, "field 'screenRecyclerView'", RecyclerView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'contentRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenRecyclerView = null;
    target.contentRecyclerView = null;
    target.refreshLayout = null;
  }
}
