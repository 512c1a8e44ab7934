/*
 * Lets the user finish a quality task for one zone. The user scans the zone's QR code to confirm
 * the location and takes at least one watermarked photo; a note is optional. The user then
 * confirms and submits. The zone arrives as the "zoneInfo" intent extra, a ScanEvent delivers the
 * scan result, and photos come back through onActivityResult. The photo URLs collect in
 * mImageUrls. Two flags, one for the location text and one for the images, decide together whether
 * the confirm button is enabled. A successful submit posts a refresh event, opens the success
 * screen when the task is finished, and closes this screen.
 */
package com.alnoto.work.ui.quality;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.wildma.pictureselector.PictureSelectUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.adapter.HorizontalPictureAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.enity.ScanEvent;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.WaterMask;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.CommitTaskInfo;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.TaskFinish;
import com.alnoto.work.ui.scan.QrCodeActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteTaskActivity extends BaseToolBarActivity {


    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;

    /**
     * isTextEnable is set by the text observer and isImageEnable by the photo callbacks.
     * setCommitEnable requires both to be true.
     */
    private boolean isTextEnable;
    private boolean isImageEnable;

    private HorizontalPictureAdapter mHorizontalPictureAdapter;
    /**
     * Photo URLs in display order. This list is changed first and the adapter is then told the
     * changed position.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Set from the intent in getIntentData. The watermark, the scan check and the submit all read
     * it.
     */
    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGridPicture();
        // textChanges emits the current label text when subscribed, so isTextEnable already has a
        // value before any scan happens.
        initTextObservable();
    }

    private void initGridPicture() {
        mHorizontalPictureAdapter = new HorizontalPictureAdapter(mImageUrls, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The decoration spacing is given in dp and converted to pixels for this screen.
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 3)));
        recyclerView.setAdapter(mHorizontalPictureAdapter);
        mHorizontalPictureAdapter.setOnHorizontalPictureListener(new HorizontalPictureAdapter.HorizontalPictureListener() {
            @Override
            public void onDelete(String url, int position) {
                // The URL is removed before the size check. Deleting the only photo gives size 0,
                // which turns isImageEnable off and greys out the button.
                mImageUrls.remove(position);
                isImageEnable = mImageUrls.size() > 0;
                setCommitEnable();
                mHorizontalPictureAdapter.notifyRemoved(position);
            }

            @Override
            public void add() {
                // Code 103 means a photo is wanted: once camera permission is granted, the camera
                // opens.
                registerPermission(103);
            }
        });
    }

    private void initTextObservable() {
        RxTextView.textChanges(tvLocationName)
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence) throws Exception {
                        // The emitted text is ignored and the label is read directly. The result
                        // is true whenever the label differs from the scan prompt, for example
                        // after onEvent writes the zone's spatialLocation.
                        return !TextUtils.equals("扫描当前区域二维码获取位置", tvLocationName.getText().toString());
                    }
                })
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        isTextEnable = aBoolean;
                        setCommitEnable();
                    }
                });
    }

    private void setCommitEnable() {
        // With one photo but no scan, this is true && false, which is false, so the button stays
        // disabled with the grey background.
        boolean btnEnable = isTextEnable && isImageEnable ? true : false;
        tvConfirm.setEnabled(btnEnable);
        if (btnEnable) {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_enable);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_unenable);
        }
    }

    /**
     * The request code chooses what follows a grant: 103 opens the camera and 105 opens the QR
     * scanner. Both ask only for CAMERA. If a rationale is needed, the library's dialog is shown.
     */
    private void registerPermission(int requestCode) {
        AndPermission.with(this).requestCode(requestCode).permission(Permission.CAMERA).callback(permissionListener).rationale((requestCode1, rationale) -> {
            AndPermission.rationaleDialog(this, rationale).show();
        }).start();
    }

    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 103:
                    PictureSelectUtils.getByCamera(CompleteTaskActivity.this);
                    break;
                // The "from_area_scan" tag is passed to the scanner. The scanned text returns
                // through onEvent as a ScanEvent.
                case 105:
                    QrCodeActivity.start(CompleteTaskActivity.this, "from_area_scan");
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // A denial shows the same toast for both codes and does nothing else.
            switch (requestCode) {
                case 103:
                case 105:
                    ToastUtil.show("未授权，功能可能无法正常运行");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 18 is parsed here. The photo is watermarked with onDraw's text, and on
        // success its result URL is appended.
        if (requestCode == 18) {
            SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, onDraw(), new CommonBiz.CallBack() {
                @Override
                public void success(UploadLoadResult result) {
                    // Appending and then notifying the last index keeps the list and the strip in
                    // step. For example, with two photos the new one is notified at index 2.
                    mImageUrls.add(result.url);
                    mHorizontalPictureAdapter.notifyInserted(mImageUrls.size() - 1);
                    isImageEnable = true;
                    setCommitEnable();
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
        // super runs for every request code, so other results still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the watermark as two text lines: first the current time, two spaces and the zone id;
     * second the zone name.
     */
    public WaterMask.WaterMaskParam onDraw() {
        WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        param.txt.add(TimeUtils.getNowString() + "  " + mZoneInfo.zoneId );
        param.txt.add(mZoneInfo.zoneName);
        param.itemCount = 35;
        return param;
    }


    @Override
    public String getCurrentTitle() {
        return "完成任务";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_task;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent. That null case is checked
        // only in onEvent.
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) intent.getSerializableExtra("zoneInfo");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEvent event) {
        // The scan is ignored if the event or the zone is missing. Otherwise the raw scanned
        // string must equal zoneId exactly for the location to be filled in.
        if (event != null && mZoneInfo!=null) {
                if (TextUtils.equals(event.scanString, mZoneInfo.zoneId)) {
                    // Setting this text triggers the observer from initTextObservable, which
                    // enables the location half of the submit condition.
                    tvLocationName.setText(mZoneInfo.spatialLocation);
                } else {
                    ToastUtil.show("请扫描正确区域的二维码");
                }
        }
    }

    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean bean) {
        Intent intent = new Intent(context, CompleteTaskActivity.class);
        // The zone bean travels as a Serializable extra under the same key that getIntentData
        // reads.
        intent.putExtra("zoneInfo",bean);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_scan, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                registerPermission(105);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Submitting happens only after the user presses the right-hand button of the dialog. The
     * dialog is passed on so it can be closed when the request succeeds.
     */
    private void confirm() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dealGCTask(dialog);
            }
        });
        dialog.setTitle("确认提交吗？");
        dialog.setMsg("请仔细核对您提交的信息，一经提交不可修改");
        dialog.setLeft("再想想");
        dialog.setRight("确认提交");
        dialog.show();
    }

    /**
     * Builds the request from the zone's ids, the comma-joined photo URLs and the note, always
     * with status "1". The loading spinner is dismissed on both success and error. The confirm
     * dialog is dismissed only on success, so after an error it stays open for a retry.
     */
    private void dealGCTask(Dialog dialog) {
        CommitTaskInfo info = new CommitTaskInfo();
        info.id = mZoneInfo.id;
        info.images = getImages();
        info.inspectionOpinion = etExplain.getText().toString();
        info.relationId = mZoneInfo.relationId;
        info.status = "1";
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.dealGCTask(info).subscribe(new ObserverAdapter<TaskFinish>(){

            @Override
            public void onNext(TaskFinish taskFinish) {
                LoadingUtil.dismissDialog();
                dialog.dismiss();
                ToastUtil.show("提交成功");
                // The refresh event is posted before any navigation. The screen finishes whether
                // or not isFinish opened the success screen.
                EventBus.getDefault().post(new RefreshWorkOrderEvent());
                if(taskFinish.isFinish){
                    QualitySuccessActivity.start(CompleteTaskActivity.this);
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingUtil.dismissDialog();
            }
        });


    }

    /**
     * Joins the URLs with commas and no trailing separator. For example, ["a","b","c"] gives
     * "a,b,c", one URL gives just that URL, and an empty list gives "".
     */
    private String getImages() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i<mImageUrls.size(); i++){
            builder.append(mImageUrls.get(i));
            if(i!=mImageUrls.size()-1){
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
