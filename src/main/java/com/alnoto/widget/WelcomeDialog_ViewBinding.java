/*
 * Binds WelcomeDialog's agreement text and agree button from its window and sends clicks on the
 * agree and disagree views to onViewClicked and disagreeClicked. The agree view is both a field
 * and a click target; the disagree view is only a click target. unbind clears the fields, removes
 * both click listeners and throws IllegalStateException if called again.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class WelcomeDialog_ViewBinding implements Unbinder {
  private WelcomeDialog target;

  private View tvAgreeView;
  private View tvDisagreeView;

  public WelcomeDialog_ViewBinding(WelcomeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeDialog_ViewBinding(final WelcomeDialog target, View source) {
    this.target = target;

    View view;
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // Looked up by the tv_agree id but stored in the field named tvConfirm. The message string
    // names that field in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_agree, "field 'tvConfirm'", TextView.class);
    tvAgreeView = view;
    // Debouncing drops a repeat click that arrives right after the first, so a quick double tap
    // does not call confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'disagreeClicked'");
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagreeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.tvConfirm = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
  }
}
