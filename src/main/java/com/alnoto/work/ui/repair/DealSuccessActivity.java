/*
 * Shown by CompleteOrderActivity after an order with costs is submitted, and offers an immediate
 * step or a later one. The immediate option asks for the camera permission and, once it is
 * granted, opens QrCodeActivity with this screen's ticket id and "from_pay"; it is hidden in
 * business mode. The later option posts RefreshWorkOrderEvent and closes the screen.
 */
package com.alnoto.work.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.helper.SystemModeHelper;
import com.alnoto.work.ui.scan.QrCodeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DealSuccessActivity extends BaseToolBarActivity {
    @BindView(R.id.rl_at_once)
    RelativeLayout rlAtOnce;
    @BindView(R.id.rl_delay)
    RelativeLayout rlDelay;

    public static void start(Context context, String ticketId) {
        Intent starter = new Intent(context, DealSuccessActivity.class);
        starter.putExtra("ticketId", ticketId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immediate option is removed entirely in business mode and shown otherwise.
        rlAtOnce.setVisibility(SystemModeHelper.getInstance().isBusinessMode() ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @OnClick(R.id.rl_at_once)
    public void onRlAtOnceClicked() {
        // 101 is the request code that both listener callbacks check, so results carrying any
        // other code are ignored.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Permission.CAMERA)
                .rationale((requestCode1, rationale) -> AndPermission.rationaleDialog(
                        this, rationale).show())
                .callback(permissionListener)
                .start();
    }

    @OnClick(R.id.rl_delay)
    public void onRlDelayClicked() {
        EventBus.getDefault().post(new RefreshWorkOrderEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_success;
    }

    /**
     * Initialised at construction, so it is already set before any click can start a request, even
     * though it is declared last.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int i, List<String> grantPermissions) {
            if (i == 101) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
                // The ticket id is read again from the launching Intent, where start put it.
                QrCodeActivity.start(DealSuccessActivity.this, getIntent().getStringExtra("ticketId"), "from_pay");
            }

        }

        @Override
        public void onFailed(int i, List<String> deniedPermissions) {
            if (i == 101) {
                ToastUtil.show("未授权，功能可能无法正常运行");
            }
        }
    };

}
