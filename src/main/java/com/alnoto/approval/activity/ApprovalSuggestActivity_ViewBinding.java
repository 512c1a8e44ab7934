/*
 * Connects ApprovalSuggestActivity's annotated fields to views found by id under a root view, and
 * routes send-button clicks to clickSend. unbind clears every bound field and detaches the click
 * listener, and it can run only once per binding.
 */
package com.alnoto.approval.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalSuggestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ApprovalSuggestActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View view360;

  public ApprovalSuggestActivity_ViewBinding(ApprovalSuggestActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalSuggestActivity_ViewBinding(final ApprovalSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The required lookups throw if the id is missing, so the layout must contain every bound
    // view.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view360 = view;
    // A debouncing listener ignores repeat taps that arrive before the first has been handled, so
    // quick double taps call clickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvOpinionHead = Utils.findRequiredViewAsType(source, R.id.tv_opinion_head, "field 'tvOpinionHead'", TextView.class);
    target.tvPicHead = Utils.findRequiredViewAsType(source, R.id.tv_pic_head, "field 'tvPicHead'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovalSuggestActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinion = null;
    target.tvMaxNum = null;
    target.recyclerView = null;
    target.tvSend = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.viewLine = null;
    target.rlToolbar = null;
    target.tvOpinionHead = null;
    target.tvPicHead = null;

    view360.setOnClickListener(null);
    view360 = null;
  }
}
