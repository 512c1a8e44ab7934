/*
 * Binds ApprovalPicLayout's fields: the constructor finds four required views by id in the source
 * view and assigns them to the target, and unbind clears them. With one argument, the target
 * itself is searched.
 */
package com.alnoto.approval.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalPicLayout_ViewBinding implements Unbinder {
  private ApprovalPicLayout target;

  @UiThread
  public ApprovalPicLayout_ViewBinding(ApprovalPicLayout target) {
    this(target, target);
  }

  @UiThread
  public ApprovalPicLayout_ViewBinding(ApprovalPicLayout target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field, if the id is absent or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWithout = Utils.findRequiredViewAsType(source, R.id.tv_without, "field 'tvWithout'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalPicLayout target = this.target;
    // unbind may run only once; the cleared target reference makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvWithout = null;
    target.tvCount = null;
  }
}
