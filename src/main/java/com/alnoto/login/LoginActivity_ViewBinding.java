/*
 * Binds LoginActivity's fields to views under a root view and routes four clicks to its handlers:
 * login, forgot-password, agreement toggle and the company label. Every view is required, so a
 * missing id or a wrong type throws while the activity is being set up. The company view has no
 * field in the activity and is kept here only for its listener. unbind nulls the six activity
 * fields, detaches all four listeners, and throws if called again.
 */
package com.alnoto.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these four fields holds a clickable view solely so unbind can clear its listener.
   */
  private View view7f0903db;

  private View view7f0903a2;

  private View view7f090322;

  private View view7f090358;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onTvForgetPwdClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPwdClicked();
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    // The agreement text gets this whole-view listener in addition to the clickable spans set up
    // in initAgreement.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'clickAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f090322 = view;
    // Debounced, so a fast double tap toggles consent once rather than twice and back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
    // Only a listener is bound here and there is no matching field, which is why the message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'onCompanyClicked'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;
    target.ivFront = null;
    target.tvAgreement = null;

    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    // The listeners capture the activity, so detaching them removes the views' last link back to
    // it.
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
  }
}
