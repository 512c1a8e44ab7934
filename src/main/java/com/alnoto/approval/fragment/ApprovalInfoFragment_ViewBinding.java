/*
 * Binds the list, the more row and the status text of ApprovalInfoFragment from its root view, and
 * links a click on the more row to clickMore. findRequiredView fails if an id is missing from the
 * layout, so all three ids must exist. The more row is kept in view7f0901a3 so that unbind can
 * remove its listener and then null every field.
 */
package com.alnoto.approval.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalInfoFragment_ViewBinding implements Unbinder {
  private ApprovalInfoFragment target;

  private View view7f0901a3;

  public ApprovalInfoFragment_ViewBinding(final ApprovalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'clickMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view7f0901a3 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalInfoFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llMore = null;
    target.tvStatus = null;

    // Removing the listener drops the listener's reference to the fragment.
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
