/*
 * Change-password screen whose submit button is enabled only while both password fields pass
 * Utils.validPwd. The two fields' text streams are combined, so any edit re-runs the check and
 * updates the button's enabled state and background.
 */
package com.alnoto.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseToolBarActivity {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts disabled; RxTextView.textChanges emits each field's current text on subscribe, so
        // combineLatest produces a first result right away and replaces this default.
        tvLogin.setEnabled(false);
        Observable
                .combineLatest(
                        RxTextView.textChanges(etPwd),
                        RxTextView.textChanges(etNewPwd),
                        new BiFunction<CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                                // The arguments are ignored and the text is read from the fields
                                // again; both must be valid, so one empty or invalid field keeps
                                // the button off.
                                return Utils.validPwd(etPwd.getText().toString())
                                        && Utils.validPwd(etNewPwd.getText().toString());
                            }
                        }
                )
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        tvLogin.setEnabled(aBoolean);
                        if (aBoolean) {
                            // The background follows the enabled flag so the button's look matches
                            // whether it can be pressed.
                            tvLogin.setBackgroundResource(R.drawable.shape_blue_enable);
                        } else {
                            tvLogin.setBackgroundResource(R.drawable.shape_blue_unenable);
                        }
                    }
                });
    }

    /**
     * Passes the phone number to the screen as the "mobile" intent extra; the overload below
     * starts it with no extra.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentTitle() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {

    }
}
