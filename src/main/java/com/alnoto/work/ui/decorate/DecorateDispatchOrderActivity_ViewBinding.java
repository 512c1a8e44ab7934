/*
 * Connects DecorateDispatchOrderActivity to its views: the explanation field, employee label and
 * submit button go into the activity's fields. Clicks on submit and on the employee selector row
 * reach onViewClicked through debouncing listeners. unbind clears those fields and listeners and
 * throws if called twice.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DecorateDispatchOrderActivity_ViewBinding implements Unbinder {
  private DecorateDispatchOrderActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131297401;

  private View view2131296710;

  public DecorateDispatchOrderActivity_ViewBinding(DecorateDispatchOrderActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DecorateDispatchOrderActivity_ViewBinding(final DecorateDispatchOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvEmploy = Utils.findRequiredViewAsType(source, R.id.tv_employ, "field 'tvEmploy'", TextView.class);
    // One lookup serves both the tvSubmit field and its click listener, so the same view is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_dispatch_employ, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DecorateDispatchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExplain = null;
    target.tvEmploy = null;
    target.tvSubmit = null;

    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
