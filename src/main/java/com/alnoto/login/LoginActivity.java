/*
 * Signs a user in by phone and password, then sends them to the main screen, a password-reset
 * screen, or a mode choice first. The login button starts disabled and is re-enabled from a
 * combined stream of both input fields. A tap is further gated by isSelect, which toggles with
 * each tap on the agreement text, and two spans in that text open the agreement pages. A
 * successful login stores the user in App, then routes on firstLogin and on the size of
 * resourceList. Test builds also expose an environment dialog behind repeated taps on the company
 * label.
 */
package com.alnoto.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.App;
import com.alnoto.BuildConfig;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.biz.UserBiz;
import com.alnoto.login.entity.User;
import com.alnoto.utils.ClickCountHelper;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.webview.WebActivity;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.ModeSelectDialog;
import com.alnoto.widget.NoLineClickableSpan;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class LoginActivity extends BaseToolBarActivity {

  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.et_pwd) EditText etPwd;
  @BindView(R.id.tv_login) TextView tvLogin;
  @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
  @BindView(R.id.iv_front) ImageView ivFront;
  @BindView(R.id.tv_agreement) TextView tvAgreement;

  /**
   * Agreement consent: false on every launch of this screen, flipped by clickAgreement, and read
   * only when login is tapped.
   */
  private boolean isSelect = false;

  @Override public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initAgreement();
    tvLogin.setEnabled(false);
    // combineLatest waits for both fields to emit; RxTextView emits the current text on subscribe,
    // so the button state is computed once right away and then on every edit in either field.
    Observable.combineLatest(RxTextView.textChanges(etPhone), RxTextView.textChanges(etPwd),
        new BiFunction<CharSequence, CharSequence, Boolean>() {
          @Override public Boolean apply(CharSequence charSequence, CharSequence charSequence2)
              throws Exception {
            // Reads the views directly instead of the emitted values. The phone must be non-empty
            // and pass Utils.checkPhone, while the password only has to be non-empty.
            return (!TextUtils.isEmpty(etPhone.getText().toString())) &&
                Utils.checkPhone(etPhone.getText().toString()) &&
                (!TextUtils.isEmpty(etPwd.getText().toString()));
          }
        }).subscribe(new ObserverAdapter<Boolean>() {
      @Override public void onNext(Boolean aBoolean) {
        tvLogin.setEnabled(aBoolean);
        if (aBoolean) {
          tvLogin.setBackgroundResource(R.drawable.shape_blue_enable);
        } else {
          tvLogin.setBackgroundResource(R.drawable.shape_blue_unenable);
        }
      }
    });
  }

  private void initAgreement() {
    // The span indices below count characters of this exact text, so editing it means recomputing
    // them.
    String protocol = "查看《悦云管APP服务协议》和《隐私协议》";
    SpannableString spannableStringB = new SpannableString(protocol);

    // Covers indices 2 to 13, from the first opening bracket through its closing bracket. Index
    // 14, the single character between the two titles, stays plain.
    spannableStringB.setSpan(new NoLineClickableSpan() {
      @Override public void onClick(View widget) {
        WebActivity.start(LoginActivity.this, "http://static.example/service-agreement/",
            "软件许可及服务协议");
      }
    }, 2, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Runs from index 15 to the end (21 for this text), which is the second bracketed title.
    spannableStringB.setSpan(new NoLineClickableSpan() {
      @Override public void onClick(View widget) {
        WebActivity.start(LoginActivity.this, "http://static.example/privacy-agreement/", "隐私保护协议");
      }
    }, 15, spannableStringB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Without LinkMovementMethod the spans would render but never receive taps. The transparent
    // highlight hides the tap flash over a pressed span.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    tvAgreement.setText(spannableStringB);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    // CLEAR_TASK together with NEW_TASK empties the current task so login becomes its only
    // activity, which is how logout drops every screen behind it. NEW_TASK also lets a
    // non-activity context start it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  @OnClick(R.id.tv_agreement) public void clickAgreement() {
    isSelect = !isSelect;
    // The leading circle icon mirrors isSelect: selected after an odd number of taps, unselected
    // after an even number.
    Drawable drawable =
        ResourcesCompat.getDrawable(getResources(), isSelect ?
            R.drawable.icon_blue_circle_selected
            : R.drawable.icon_gray_circle_unselected, null);
    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  @OnClick(R.id.tv_login) public void onTvLoginClicked() {
    // Consent is checked here rather than in the enable stream, so the button can look enabled
    // while a tap still stops at a toast.
    if (!isSelect) {
      ToastUtil.show("请先同意相关协议");
      return;
    }
    LoadingUtil.showLoadingDialog(this);
    UserBiz.loginByPassword(etPhone.getText().toString(), etPwd.getText().toString())
        .subscribe(new ObserverAdapter<User>() {
          @Override public void onNext(User user) {
            LoadingUtil.dismissDialog();
            // The phone comes from the input field, not the server response, and is set before the
            // user is stored globally.
            user.phone = etPhone.getText().toString();
            App.setLoginBean(user);
            // A first login activates the account with a new password (ForgetPwdActivity type 2).
            if (user.firstLogin) {
              ForgetPwdActivity.start(LoginActivity.this, 2, user.phone);
              // Returns without finish, so this screen stays beneath the reset screen.
              return;
            }
            // Routing by resource count: none goes straight to the main screen. Exactly one is set
            // as the system mode first. More than one opens a chooser whose listener only opens
            // the main screen once a choice is made.
            if (user.resourceList == null || user.resourceList.size() == 0) {
              MainActivity.start(LoginActivity.this);
              finish();
            } else if (user.resourceList.size() > 1) {
              new ModeSelectDialog(LoginActivity.this).setModeSelectListener(resource -> {
                MainActivity.start(LoginActivity.this);
                finish();
              }).show();
            } else {
              SystemModeHelper.getInstance().setMode(user.resourceList.get(0));
              MainActivity.start(LoginActivity.this);
              finish();
            }
          }
        });
  }

  @OnClick(R.id.tv_forget_pwd) public void onTvForgetPwdClicked() {
    // Type 0 passes whatever is in the phone field, possibly empty, to the reset screen.
    ForgetPwdActivity.start(this, 0, etPhone.getText().toString());
  }

  @OnClick(R.id.tv_company) public void onCompanyClicked () {
    // Outside test builds this tap does nothing.
    if (!BuildConfig.IS_TEST) return;
    // ClickCountHelper decides how many consecutive taps are needed, and reachClickCount fires
    // only once that count is met.
    ClickCountHelper.getInstance().continuousClick(new ClickCountHelper.CountListener() {
      @Override public void reachClickCount() {
        ConfirmDialog confirmDialog = new ConfirmDialog(LoginActivity.this, new ConfirmDialog.ConfirmCallBack() {
          // The confirm action only dismisses the dialog, which is purely informational.
          @Override public void confirm(Dialog dialog) {
            dialog.dismiss();
          }
        });
        confirmDialog.setTitle("提示");
        // Formats the env string resource with the service address and App's version name, then
        // converts the HTML to plain text for the dialog body.
        confirmDialog.setMsg(Html.fromHtml(
            String.format(getResources().getString(R.string.env), "https://service.example/", App.getVersionName())).toString(), Gravity.LEFT);
        confirmDialog.setLeft("取消");
        confirmDialog.setRight("确认");
        confirmDialog.show();
      }
    });
  }
}
