/*
 * Shows the logged-in user's name, organization and position, and lets them pick a new avatar,
 * open the password screen or log out. Logout asks for confirmation and calls UserBiz.loginOut. On
 * success it clears App's login data and restarts LoginActivity with its task cleared. Avatar
 * selection goes through PictureSelector under request code 21. onActivityResult picks the cropped
 * or original path, hands it to SelectPictureResultUtil, and loads the returned url into the round
 * image with Glide.
 */
package com.alnoto.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.biz.UserBiz;
import com.alnoto.login.entity.User;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.widget.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends BaseToolBarActivity {

  @BindView(R.id.circle) CircleImageView circle;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_company) TextView tvCompany;
  @BindView(R.id.tv_offer) TextView tvOffer;
  @BindView(R.id.rl_toolbar) RelativeLayout llTop;
  @BindView(R.id.ll_avatar) LinearLayout llAvatar;
  @BindView(R.id.tv_exit_login) TextView tvExitLogin;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Forces a white background on the rl_toolbar view for this screen.
    llTop.setBackgroundResource(R.color.white);
    User user = App.getLoginBean();
    // With no stored user, the three text views keep the layout's defaults.
    if (user == null) return;
    tvName.setText(user.name);
    tvCompany.setText(user.orgName);
    tvOffer.setText(user.position);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ProfileActivity.class);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_profile;
  }

  @OnClick(R.id.tv_exit_login) public void onViewClicked() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
      @Override public void confirm(Dialog dialog) {
        // The loading dialog shows before the request and is dismissed only in onNext.
        LoadingUtil.showLoadingDialog(ProfileActivity.this);
        UserBiz.loginOut().subscribe(new ObserverAdapter<Empty>() {
          @Override public void onNext(Empty empty) {
            LoadingUtil.dismissDialog();
            // Login data is cleared only after the server call succeeds. LoginActivity.start then
            // clears the task, and finish ends this screen as well.
            App.clearLoginData();
            LoginActivity.start(ProfileActivity.this);
            finish();
          }
        });
      }
    });
    confirmDialog.setTitle("确认退出登录吗？");
    confirmDialog.setLeft("再想想");
    confirmDialog.setRight("确认");
    confirmDialog.show();
  }

  @OnClick(R.id.ll_avatar) public void ll_avatar() {
    // Request code 21 must match the check in onActivityResult, otherwise the picked image is
    // ignored.
    PictureSelector.create(this, 21).selectPicture(true, 300, 300, 1, 1);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a null intent, skips the upload entirely.
    if (requestCode == 21 && data != null) {
      PictureBean pictureBean = data.getParcelableExtra("picture_result");
      if (pictureBean == null) return;
      //获取图片路径，可以直接显示图片
      String path = pictureBean.isCut() ? pictureBean.getPath() : pictureBean.getUri().getPath();
      SelectPictureResultUtil.initLuBanIO(this,path, new CommonBiz.CallBack() {
        @Override public void success(UploadLoadResult imageUrl) {
          // The returned url is loaded into the round avatar view with a center crop.
          Glide.with(ProfileActivity.this).load(imageUrl.url)
              .centerCrop().into(circle);
        }

        @Override public void fail(String message) {
          ToastUtil.show(message);
        }
      });
    }
  }

  @OnClick(R.id.ll_company) public void changePwd() {
    // Opens the reset screen with type 1 and an empty phone, unlike the login screen, which passes
    // the typed phone with type 0.
    ForgetPwdActivity.start(this, 1, "");
  }

  @Override public String getCurrentTitle() {
    return "个人中心";
  }
}
