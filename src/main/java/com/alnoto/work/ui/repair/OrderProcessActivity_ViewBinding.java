/*
 * Connects an OrderProcessActivity to its layout. The constructor finds four required views and
 * stores them in the activity's fields. It then routes clicks on the complete button to
 * tv_complete through a debouncing listener. unbind undoes this exactly once by clearing those
 * fields and detaching the listener, so it must follow construction.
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

public class OrderProcessActivity_ViewBinding implements Unbinder {
  private OrderProcessActivity target;

  private View view2131297115;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public OrderProcessActivity_ViewBinding(OrderProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderProcessActivity_ViewBinding(final OrderProcessActivity target, View source) {
    this.target = target;

    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The button is not stored in the activity. It is kept here only so unbind can remove its
    // listener.
    view2131297115 = Utils.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    view2131297115.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_complete();
      }
    });
  }

  @Override
  public void unbind() {
    OrderProcessActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here instead of touching the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picRecyclerView = null;
    target.etRemark = null;
    target.tvMaxNum = null;
    target.tvCount = null;

    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
