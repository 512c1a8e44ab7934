/*
 * Fills CommentView's seven view fields from a source view and clears them again on unbind. Each
 * lookup throws IllegalStateException naming the field if the id is absent or the view has the
 * wrong type, so the layout must contain all seven.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  @UiThread
  public CommentView_ViewBinding(CommentView target) {
    // Uses the view itself as the search root. CommentView.init binds through the two-argument
    // form with the inflated child instead.
    this(target, target);
  }

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.iv_cha, "field 'ivCha'", ImageView.class);
    target.ivYiban = Utils.findRequiredViewAsType(source, R.id.iv_yiban, "field 'ivYiban'", ImageView.class);
    target.ivHbc = Utils.findRequiredViewAsType(source, R.id.iv_hbc, "field 'ivHbc'", ImageView.class);
    target.ivBjmy = Utils.findRequiredViewAsType(source, R.id.iv_bjmy, "field 'ivBjmy'", ImageView.class);
    target.ivFcmy = Utils.findRequiredViewAsType(source, R.id.iv_fcmy, "field 'ivFcmy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.recyclerViewImg = null;
    target.tvComment = null;
    target.ivCha = null;
    target.ivYiban = null;
    target.ivHbc = null;
    target.ivBjmy = null;
    target.ivFcmy = null;
  }
}
