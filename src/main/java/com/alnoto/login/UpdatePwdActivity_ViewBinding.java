/*
 * Binds UpdatePwdActivity's two password fields and its submit button with ButterKnife, sending
 * debounced clicks on the button to onTvLoginClicked; unbind, allowed once, clears those fields
 * and removes the listener.
 */
package com.alnoto.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View tvLoginView;

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // Uses the window's decor view as the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        View view;
        // The lookup throws if the id is missing; the message names both the field and the handler
        // bound to it.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a second unbind fails at the check above.
        this.target = null;

        target.etPwd = null;
        target.etNewPwd = null;
        target.tvLogin = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
