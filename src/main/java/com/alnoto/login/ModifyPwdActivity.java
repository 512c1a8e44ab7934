/*
 * Shows two password fields and enables the submit button only while both pass Utils.validPwd,
 * switching its background drawable to match. combineLatest over both fields' text changes
 * recomputes that state on every edit, starting with one emission as soon as it subscribes. start
 * opens the screen on top of the caller without extra flags, and getCurrentTitle supplies the
 * toolbar title.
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

public class ModifyPwdActivity extends BaseToolBarActivity {

  @BindView(R.id.et_pwd) EditText etPwd;
  @BindView(R.id.et_new_pwd) EditText etNewPwd;
  @BindView(R.id.tv_login) TextView tvLogin;

  @Override public int getLayoutId() {
    return R.layout.activity_modify_pwd;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The button stays disabled until the first combined emission, which arrives right after
    // subscription.
    tvLogin.setEnabled(false);
    Observable.combineLatest(RxTextView.textChanges(etPwd), RxTextView.textChanges(etNewPwd),
        new BiFunction<CharSequence, CharSequence, Boolean>() {
          @Override public Boolean apply(CharSequence charSequence, CharSequence charSequence2)
              throws Exception {
            // The old and new password both go through the same Utils.validPwd rule, and the
            // values are read from the views rather than from the emitted arguments.
            return Utils.validPwd(etPwd.getText().toString()) && Utils.validPwd(etNewPwd.getText()
                .toString());
          }
        }).subscribe(new ObserverAdapter<Boolean>() {
      @Override public void onNext(Boolean aBoolean) {
        tvLogin.setEnabled(aBoolean);
        // The enabled state and the background are set together, so the button never looks
        // tappable while it is disabled.
        if (aBoolean) {
          tvLogin.setBackgroundResource(R.drawable.shape_blue_enable);
        }else {
          tvLogin.setBackgroundResource(R.drawable.shape_blue_unenable);
        }
      }
    });
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ModifyPwdActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.tv_login) public void onTvLoginClicked() {

  }

  @Override public String getCurrentTitle() {
    return "修改密码";
  }
}
