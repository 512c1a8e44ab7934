/*
 * Shows a zone's location, number, name and project, and opens the next completion step only after
 * the user scans the matching QR code. Tapping the scan icon first requests the camera permission
 * under code 105. When it is granted, QrCodeActivity opens with the tag "from_area_scan". This
 * screen takes scan results as a ScanEvent through onEvent, compares them with the zone's
 * equipCode or zoneId depending on the task type, and then either starts CompletePatrolActivity or
 * CompleteTaskSecondActivity and finishes, or shows a toast and stays. Both zone and quality info
 * arrive as intent extras written by start and read by getIntentData.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.enity.ScanEvent;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.ui.scan.QrCodeActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteTaskFirstActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_area_location)
    TextView tvAreaLocation;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;

    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;
    private QualityDetailInfo mQualityInfo;


    /**
     * Runs on the main thread because it starts activities and shows toasts. Task type "4" must
     * match the zone's equipCode and always leads to CompletePatrolActivity. Every other type must
     * match zoneId; then types 0, 3, 5 and 6 go to CompletePatrolActivity and the rest go to
     * CompleteTaskSecondActivity with only the zone and the type. For example, a scan equal to
     * zoneId with type "2" opens the second step, while the same scan with type "4" gets the
     * device toast unless it also equals equipCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEvent scanEvent) {
        if (scanEvent == null) {
            return;
        }
        // Without zone info there is nothing to compare the scan with, so the event is ignored.
        if (mZoneInfo == null) {
            return;
        }
        String taskType = mQualityInfo.taskType;
        if (TextUtils.equals("4", taskType)) {
            if (TextUtils.equals(scanEvent.scanString, mZoneInfo.equipCode)) {
                CompletePatrolActivity.start(this, mZoneInfo, mQualityInfo);
                finish();
            } else {
                ToastUtil.show("请扫描正确设备的二维码");
            }
        } else {
            if (TextUtils.equals(scanEvent.scanString, mZoneInfo.zoneId)) {
                // 0 + "" and the like build the strings "0", "3", "5" and "6", because taskType is
                // compared as text.
                if (TextUtils.equals(0 + "", taskType) || TextUtils.equals(3 + "", taskType) || TextUtils.equals(5 + "", taskType) || TextUtils.equals(6 + "", taskType)) {
                    CompletePatrolActivity.start(this, mZoneInfo,mQualityInfo);
                } else {
                    CompleteTaskSecondActivity.start(this, mZoneInfo, taskType);
                }
                // The screen closes only after a match, so returning from the next step does not
                // show the scan prompt again.
                finish();
            } else {
                ToastUtil.show("请扫描正确区域的二维码");
            }

        }


    }

    /**
     * The extra keys must match the ones read in getIntentData; both objects travel as
     * Serializable extras.
     */
    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, QualityDetailInfo qualityInfo) {
        Intent intent = new Intent(context, CompleteTaskFirstActivity.class);
        intent.putExtra("zoneInfo", zoneInfo);
        intent.putExtra("qualityInfo", qualityInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initZoneInfo();
    }

    /**
     * Fills the four labels from the intent data; if no zone info came with the intent, they keep
     * their layout text.
     */
    private void initZoneInfo() {
        if (mZoneInfo == null) {
            return;
        }
        tvAreaLocation.setText(mZoneInfo.spatialLocation);
        tvAreaNum.setText(mZoneInfo.zoneId);
        tvAreaName.setText(mZoneInfo.zoneName);
        tvProjectName.setText(mQualityInfo.projectName);
    }

    @OnClick(R.id.iv_scan)
    public void scan() {
        registerPermission();
    }

    @Override
    public void getIntentData() {
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) getIntent().getSerializableExtra("zoneInfo");
        mQualityInfo = (QualityDetailInfo) getIntent().getSerializableExtra("qualityInfo");
    }


    @Override
    public String getCurrentTitle() {
        return "完成任务";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_task_first_step;
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    /**
     * Only request code 105, the code used by registerPermission, is acted on; any other code is
     * ignored by both callbacks.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调
            if (requestCode == 105) {
                QrCodeActivity.start(CompleteTaskFirstActivity.this,"from_area_scan");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调
            if (requestCode == 105) {
                ToastUtil.show("未授权，功能可能无法正常运行");
            }
        }
    };

    /**
     * Requests the camera permission under code 105; if the library reports that a rationale is
     * needed, its standard rationale dialog is shown to the user.
     */
    private void registerPermission() {
        AndPermission.with(this)
                .requestCode(105)
                .permission(Permission.CAMERA)
                .callback(permissionListener)
                .rationale((requestCode, rationale) -> {
                    AndPermission.rationaleDialog(CompleteTaskFirstActivity.this, rationale).show();
                })
                .start();
    }


}
