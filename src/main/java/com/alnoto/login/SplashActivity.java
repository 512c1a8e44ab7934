/*
 * Splash screen that shows a welcome dialog on first launch, then starts statistics and push
 * channel registration, asks for storage permission and finally routes to the main or login
 * screen. A stored boolean records whether the welcome dialog has been accepted. Both permission
 * outcomes lead to the same delayed routing step, so a denial only adds a warning toast.
 */
package com.alnoto.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.App;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.utils.PrefUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.push.PushUtil;
import com.alnoto.utils.StatisticsUtil;
import com.alnoto.widget.WelcomeDialog;
import com.alnoto.work.helper.SystemModeHelper;

import java.util.List;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseToolBarActivity {
    /* 是否第一次安装 */
    private static final String IS_FIRST_INSTALL = "is_first_install";

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Shared callback for the request made in toRegisterPermission; it reacts only to request code
     * 101, the code that request uses, and ignores any other.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 101:
                    // 权限申请成功回调。
                    toMain();
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 101) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
                toMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWelcomeDialog();
    }

    private void showWelcomeDialog() {
        // Defaults to true when nothing is stored, so a fresh install shows the dialog; the flag
        // is written false only after confirm.
        boolean isFirstInstall = PrefUtils.getBoolean(this, IS_FIRST_INSTALL, true);

        if (!isFirstInstall) {
            StatisticsUtil.statisticsStart();
            PushUtil.registerChannel(App.appContext);
            toRegisterPermission();
            return;
        }

        // 第一次安装时先显示欢迎弹层，确认后才进入应用
        new WelcomeDialog(this, new WelcomeDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // 记录已不是第一次安装
                PrefUtils.putBoolean(SplashActivity.this, IS_FIRST_INSTALL, false);
                StatisticsUtil.statisticsStart();
                PushUtil.registerChannel(App.appContext);
                toRegisterPermission();
            }

            @Override
            public void cancel() {
                // Cancelling closes the splash without starting statistics, push or the permission
                // request, and the flag stays true so the dialog shows again on the next launch.
                finish();
            }
        }).show();


    }


    /**
     * 申请权限
     */
    private void toRegisterPermission() {
        AndPermission.with(this)
                .requestCode(101)//请求码
                .permission(Permission.STORAGE)//添加需要的权限，读写
                .callback(permissionListener)
                .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(this, rationale).show())
                .start();
    }

    private void toMain() {
        // Routing waits 500 ms on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(() -> {
            // The main screen needs both a stored login and a system mode; if either is null the
            // user goes to login instead.
            if (App.getLoginBean() != null && SystemModeHelper.getInstance().getMode() != null) {
                MainActivity.start(SplashActivity.this);
                finish();
            } else {
                LoginActivity.start(SplashActivity.this);
            }

            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, 500);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public boolean customImmersionBar() {
        return true;
    }
}
