/*
 * Connects DecorateHandleOrderActivity's annotated fields to views in its layout and routes clicks
 * on the decision row and the confirm button to onViewClicked and confirm. The constructor looks
 * up each required view by id and type and keeps the two clickable views so unbind can detach
 * their listeners. unbind clears every reference and may run only once.
 */
package com.alnoto.work.ui.decorate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DecorateHandleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a second call.
   */
  private DecorateHandleOrderActivity target;

  private View llDecideOperationView;

  private View tvConfirmView;

  public DecorateHandleOrderActivity_ViewBinding(DecorateHandleOrderActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public DecorateHandleOrderActivity_ViewBinding(final DecorateHandleOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is absent or the view has the wrong
    // type; the description string names the field in that error.
    target.tvDecide = Utils.findRequiredViewAsType(source, R.id.tv_decide, "field 'tvDecide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_decide_operation, "field 'llDecideOperation' and method 'onViewClicked'");
    target.llDecideOperation = Utils.castView(view, R.id.ll_decide_operation, "field 'llDecideOperation'", LinearLayout.class);
    llDecideOperationView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a quick
    // double tap on confirm does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvApprovalSuggest = Utils.findRequiredViewAsType(source, R.id.tv_approval_suggest, "field 'tvApprovalSuggest'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.tvDecideName = Utils.findRequiredViewAsType(source, R.id.tv_decide_name, "field 'tvDecideName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorateHandleOrderActivity target = this.target;
    // A second call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDecide = null;
    target.llDecideOperation = null;
    target.tvApprovalSuggest = null;
    target.etExplain = null;
    target.tvConfirm = null;
    target.tvDecideName = null;
    target.recyclerView = null;
    target.viewLine = null;
    target.picRecyclerView = null;

    // The listeners are removed before the stored views are dropped, so the views no longer point
    // back at the activity.
    llDecideOperationView.setOnClickListener(null);
    llDecideOperationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
