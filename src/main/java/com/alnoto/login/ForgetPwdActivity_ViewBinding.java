/*
 * Wires ForgetPwdActivity's annotated fields to views in its layout and routes two clicks to its
 * handlers, then undoes that wiring on unbind. The constructor looks up each required id under a
 * root view and assigns the result to the activity's field. For the send-code and login views it
 * also installs a listener that calls onTvSendCodeClicked or onTvLoginClicked. Those two clickable
 * views are kept in fields so unbind can detach their listeners after nulling the activity's
 * fields. Unbind is meant to run once, after the constructor, and a second call throws.
 */
package com.alnoto.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the send-code listener, since the activity's own field is
   * nulled before that happens.
   */
  private View view7f090460;

  private View view7f0903db;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, so a layout change that drops or
    // retypes a view fails at bind time rather than at first use.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onTvSendCodeClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090460 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // processed, so a quick double tap calls onTvSendCodeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendCodeClicked();
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    target.tvChangeTye = Utils.findRequiredViewAsType(source, R.id.tv_change_tye, "field 'tvChangeTye'", TextView.class);
    target.tvChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'tvChangeTip'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llSendCode = Utils.findRequiredViewAsType(source, R.id.ll_send_code, "field 'llSendCode'", LinearLayout.class);
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'llOldPwd'", LinearLayout.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The first unbind nulls target, so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPwd = null;
    target.etNewPwd = null;
    target.tvLogin = null;
    target.tvChangeTye = null;
    target.tvChangeTip = null;
    target.llPhone = null;
    target.llSendCode = null;
    target.llOldPwd = null;
    target.etOldPwd = null;

    // Each anonymous listener captures the activity, so detaching them keeps the views from
    // holding it after unbind.
    view7f090460.setOnClickListener(null);
    view7f090460 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
  }
}
