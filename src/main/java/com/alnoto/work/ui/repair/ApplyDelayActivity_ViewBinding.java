/*
 * Connects ApplyDelayActivity's annotated view fields to views found by id and routes clicks on
 * tv_complete to the activity's method. The constructor fills the fields, and unbind later nulls
 * them and removes the listener.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApplyDelayActivity_ViewBinding implements Unbinder {
  private ApplyDelayActivity target;

  private View tvCompleteView;

  public ApplyDelayActivity_ViewBinding(ApplyDelayActivity target) {
    // The window's decor view is used as the search root, so the activity's layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDelayActivity_ViewBinding(final ApplyDelayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the binding fails at once if any id is missing from the layout.
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etHour = Utils.findRequiredViewAsType(source, R.id.et_hour, "field 'etHour'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    tvCompleteView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not open two
    // confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_complete();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyDelayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.picRecyclerView = null;
    target.etRemark = null;
    target.etHour = null;
    target.tvMaxNum = null;
    target.tvCount = null;

    // Removing the listener drops the click handler's reference to the activity.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
