/*
 * Binds ApprovalChooseLayout's fields: the constructor looks up five required views by id in the
 * source view and stores them on the target, and unbind sets them back to null. The
 * single-argument constructor uses the target itself as the source.
 */
package com.alnoto.approval.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalChooseLayout_ViewBinding implements Unbinder {
  private ApprovalChooseLayout target;

  @UiThread
  public ApprovalChooseLayout_ViewBinding(ApprovalChooseLayout target) {
    this(target, target);
  }

  @UiThread
  public ApprovalChooseLayout_ViewBinding(ApprovalChooseLayout target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field, if the id is missing or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", LinearLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalChooseLayout target = this.target;
    // The target reference is dropped on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.llRv = null;
    target.llBody = null;
  }
}
