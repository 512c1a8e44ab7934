/*
 * One screen serves three password flows chosen by the "type" extra. Type 0 resets a forgotten
 * password with a phone number and SMS code, type 1 changes it using the old password, and type 2
 * sets a new password on first login. The submit button is enabled only while the fields that type
 * needs are filled. Submitting checks both new-password entries, shows a loading dialog and calls
 * the UserBiz request for the type, closing the screen on success.
 */
package com.alnoto.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.CountDownTimerUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.biz.UserBiz;
import com.alnoto.login.entity.User;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function5;

public class ForgetPwdActivity extends BaseToolBarActivity {
    private int mType;// 0 是忘记密码   1是修改密码   2 首次登陆修改
    private String mPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.tv_change_tye)
    TextView tvChangeTye;
    @BindView(R.id.tv_change_tip)
    TextView tvChangeTip;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_send_code)
    LinearLayout llSendCode;
    @BindView(R.id.ll_old_pwd)
    LinearLayout llOldPwd;

    /**
     * Counts down the send-code button after a code has been sent successfully.
     */
    private CountDownTimerUtils timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mType and mPhone, so getIntentData must already have filled them by this
        // point.
        initView();
        initObservableText();
        // The 60000 ms countdown with 1000 ms ticks is only started from the send-code success
        // handler.
        timer = new CountDownTimerUtils(tvSendCode, 60000, 1000);
    }

    private void initObservableText() {
        // combineLatest emits only after all five text streams have emitted.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // at once.
        Observable.combineLatest(RxTextView.textChanges(etPhone), RxTextView.textChanges(etCode), RxTextView.textChanges(etPwd),
                RxTextView.textChanges(etNewPwd), RxTextView.textChanges(etOldPwd),
                new Function5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence phone, CharSequence code, CharSequence pwd, CharSequence newpwd, CharSequence oldpwd) throws Exception {
                        // Type 1 hides the phone and code rows, so it needs only the old password
                        // and both new-password fields. The other types need phone, code and both
                        // new passwords, and ignore the old-password field.
                        if (mType == 1) {
                            return !TextUtils.isEmpty(etOldPwd.getText().toString()) &&
                                    !TextUtils.isEmpty(etPwd.getText().toString()) &&
                                    !TextUtils.isEmpty(etNewPwd.getText().toString());
                        }
                        return !TextUtils.isEmpty(etPhone.getText().toString()) &&
                                !TextUtils.isEmpty(etCode.getText().toString()) &&
                                !TextUtils.isEmpty(etPwd.getText().toString()) &&
                                !TextUtils.isEmpty(etNewPwd.getText().toString());
                    }
                }).subscribe(new ObserverAdapter<Boolean>() {
            @Override
            public void onNext(Boolean next) {
                // The enabled state and the background drawable are updated together so the look
                // matches clickability.
                tvLogin.setEnabled(next);
                if (next) {
                    tvLogin.setBackgroundResource(R.drawable.shape_blue_enable);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.shape_blue_unenable);
                }
            }

        });
    }


    private void initView() {
        // A phone passed in the intent prefills the field only when Utils.checkPhone accepts it; a
        // null or rejected value leaves the field empty.
        if (Utils.checkPhone(mPhone)) { etPhone.setText(mPhone); }
        // Types 0 and 2 keep the layout's phone and code rows; only type 1 swaps them for the
        // old-password row.
        switch (mType) {
            case 0:
                tvChangeTye.setText("忘记密码");
                tvChangeTip.setText("您可以输入已注册手机号重新修改密码，并请保管好新密码");
                break;
            case 1:// 修改密码
                tvChangeTye.setText("修改密码");
                tvChangeTip.setText("请输入8-16位数字、字母或字符构成的密码");
                llPhone.setVisibility(View.GONE);
                llSendCode.setVisibility(View.GONE);
                llOldPwd.setVisibility(View.VISIBLE);
                break;
            case 2:// 首次登陆修改
                tvChangeTye.setText("首次登陆修改密码");
                tvChangeTip.setText("首次登陆需修改密码以激活账户，请重新设置新密码");
                break;
        }
    }


    @Override
    public void getIntentData() {
        // A missing type defaults to 0, the forgot-password flow; a missing phone leaves mPhone
        // null.
        mType = getIntent().getIntExtra("type", 0);
        mPhone = getIntent().getStringExtra("phone");
    }

    public static void start(Context context, int type, String phone) {
        Intent starter = new Intent(context, ForgetPwdActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public String getCurrentTitle() {
        // Only type 0 gets the forgot-password title; types 1 and 2 share the change-password
        // title.
        return mType == 0 ? "忘记密码" : "修改密码";
    }

    @OnClick(R.id.tv_send_code)
    public void onTvSendCodeClicked() {
        String phone = etPhone.getText().toString().trim();
        // The number is validated before the loading dialog opens, so a bad number only produces a
        // toast.
        if (TextUtils.isEmpty(phone) || !Utils.checkPhone(phone)) {
            ToastUtil.show("请输入正确的手机号,此时不发送验证码短信!");
            return;
        }
        LoadingUtil.showLoadingDialog(ForgetPwdActivity.this);
        UserBiz.sendVcode(phone).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty entity) {
                ToastUtil.show("验证码发送成功！");
                LoadingUtil.dismissDialog();
                // Starting the timer disables the button for the countdown, which blocks resending
                // until it finishes.
                timer.begin();
            }


        });
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        InputMethodUtils.hideSoftInput(this);
        // Both entries are checked for format before being compared, so a format error is reported
        // ahead of a mismatch.
        if (!Utils.isValidPwd(etPwd.getText().toString()) || !Utils.isValidPwd(etNewPwd.getText().toString())) {
            ToastUtil.show("请设置6-20位数字、字母、字符(至少包含两种)!");
            return;
        }
        if (!etPwd.getText().toString().equals(etNewPwd.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致!");
            return;
        }
        // The dialog opens before dispatch. Each request method closes it on success, and the
        // methods that need a logged-in user close it themselves when there is none.
        LoadingUtil.showLoadingDialog(ForgetPwdActivity.this);
        switch (mType) {
            case 0:
                resetPwd();
                break;
            case 1:
                updateLoginPassword();
                break;
            case 2:
                updatePassword();
                break;
        }
    }

    private void resetPwd() {
        // Sends the trimmed phone, the new password and the SMS code; the old-password field plays
        // no part.
        UserBiz.resetpwd(etPhone.getText().toString().trim(), etPwd.getText().toString(),
                etCode.getText().toString()).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty entity) {
                LoadingUtil.dismissDialog();
                ToastUtil.show("修改密码成功");
                ForgetPwdActivity.this.finish();
            }


        });
    }

    private void updateLoginPassword() {
        User loginBean = App.getLoginBean();
        // Without a logged-in user there is no job number to send, so the dialog is closed and
        // nothing is requested.
        if (loginBean == null) { LoadingUtil.dismissDialog(); return; }
        // Argument order is the new password, then the old password, then the logged-in user's job
        // number.
        UserBiz.updateLoginPassword(etPwd.getText().toString(),
                etOldPwd.getText().toString(), loginBean.jobnumber).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty entity) {
                LoadingUtil.dismissDialog();
                ToastUtil.show("修改密码成功");
                ForgetPwdActivity.this.finish();
            }


        });
    }

    private void updatePassword() {
        User loginBean = App.getLoginBean();
        if (loginBean == null) { LoadingUtil.dismissDialog(); return; }
        // First-login activation also sends the user's active code and job number along with
        // phone, new password and SMS code.
        UserBiz.updatePassword(etPhone.getText().toString().trim(), etPwd.getText().toString(),
                etCode.getText().toString(), loginBean.activeCode, loginBean.jobnumber).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty entity) {
                LoadingUtil.dismissDialog();
                ToastUtil.show("修改密码成功");
                // Closing the screen on success returns the user to the screen that started it.
                ForgetPwdActivity.this.finish();
            }


        });
    }


}
