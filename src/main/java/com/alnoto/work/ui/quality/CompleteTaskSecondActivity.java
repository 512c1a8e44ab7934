/*
 * Second step of completing a zone task: the user takes up to nine watermarked photos, sees sample
 * images for the zone, and submits. Each camera result is uploaded through
 * SelectPictureResultUtil, and the returned URL is appended to mImageUrls, the list the photo grid
 * adapter was built on. Removing or adding a photo updates that list, the "n/9" counter, the
 * visibility of the photo row and the confirm button. Confirming first loads the inspection items;
 * if there are any, they are shown in a dialog that must be confirmed. Then dealGCTask sends the
 * comma-joined photo URLs with status "1", posts a RefreshWorkOrderEvent and closes the screen.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wildma.pictureselector.PictureSelectUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.WaterMask;
import com.alnoto.widget.ConfirmStandardDialog;
import com.alnoto.work.adapter.ScenePicAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.CommitTaskInfo;
import com.alnoto.work.entity.QualityCompleteInfo;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.TaskFinish;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompleteTaskSecondActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.recyclerView_sample_pic)
    RecyclerView samplePicRecyclerView;
    @BindView(R.id.tv_sample_pic)
    TextView tvSamplePic;

    /**
     * Uploaded photo URLs in the order they were taken. The same list is given to ScenePicAdapter,
     * and every change here is followed by a notify call for that position.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private ScenePicAdapter mScenePicAdapter;
    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;
    private String mTaskType;
    /**
     * Set only by the four-argument start; otherwise it stays false. When true, it suppresses the
     * success screen after a task is finished.
     */
    private boolean isScanTask;

    @Override
    public void getIntentData() {
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) getIntent().getSerializableExtra("zoneInfo");
        mTaskType = getIntent().getStringExtra("taskType");
        isScanTask = getIntent().getBooleanExtra("isScanTask", false);
    }


    @Override
    public String getCurrentTitle() {
        return "完成任务";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_task_second_step;
    }

    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, String taskType) {
        Intent intent = new Intent(context, CompleteTaskSecondActivity.class);
        intent.putExtra("zoneInfo", zoneInfo);
        intent.putExtra("taskType", taskType);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, plus the isScanTask flag that dealGCTask checks after a
     * successful submit.
     */
    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, String taskType, boolean isScanTask) {
        Intent intent = new Intent(context, CompleteTaskSecondActivity.class);
        intent.putExtra("zoneInfo", zoneInfo);
        intent.putExtra("taskType", taskType);
        intent.putExtra("isScanTask", isScanTask);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mZoneInfo is used here without a null check, so both start methods must always pass a
        // zone.
        tvCurrentLocation.setText(mZoneInfo.spatialLocation);
        initGridPicture();
        initSamplePicture();
    }

    private void initGridPicture() {
        mScenePicAdapter = new ScenePicAdapter(mImageUrls);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mScenePicAdapter);

        // Removes the photo at pos from the shared list before notifying the adapter, so the
        // adapter sees the already shortened list. For example, with 3 photos, removing one leaves
        // the counter at "2/9" and the confirm button enabled. Removing the last photo disables
        // confirm and hides the photo row instead of showing "0/9".
        mScenePicAdapter.setScenePicListener(pos -> {
            mImageUrls.remove(pos);
            mScenePicAdapter.notifyItemRemoved(pos);

            boolean isNotEmpty = mImageUrls.size() > 0;
            setCommitEnable(isNotEmpty);
            if (mImageUrls.size() == 0) {
                llPhoto.setVisibility(View.GONE);
            } else {
                tvPicNum.setText(mImageUrls.size() + "/9");
            }


        });
    }


    /**
     * Loads the zone's detail by relationId to show read-only sample pictures; isEdit(false) keeps
     * the sample grid from offering edits.
     */
    private void initSamplePicture() {
        List<UploadInfo> samplePics = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        samplePicRecyclerView.setLayoutManager(gridLayoutManager);

        UploadPicAdapter samplePicAdapter = new UploadPicAdapter(samplePics);
        samplePicAdapter.isEdit(false);
        samplePicRecyclerView.setAdapter(samplePicAdapter);

        WorkBiz.getQualityDetail(mZoneInfo.relationId)
                .subscribe(new ObserverAdapter<QualityDetailInfo>() {
                    @Override
                    public void onNext(QualityDetailInfo qualityDetailInfo) {
                        // An empty majorImages shows the tvSamplePic text instead of filling the
                        // grid.
                        if (TextUtils.isEmpty(qualityDetailInfo.majorImages)) {
                            tvSamplePic.setVisibility(View.VISIBLE);
                        } else {
                            // majorImages is a comma-separated URL list; for example "a.jpg,b.jpg"
                            // becomes two UploadInfo items of kind 1, added to the list already
                            // handed to the adapter.
                            String[] spaceUrls = qualityDetailInfo.majorImages.split(",");
                            for (String spaceUrl : spaceUrls) {
                                UploadInfo uploadInfo = new UploadInfo(1, spaceUrl);
                                samplePics.add(uploadInfo);
                            }
                            samplePicAdapter.setNewData(samplePics);
                        }


                    }
                });


    }

    @OnClick(R.id.iv_take_photo)
    public void takePhoto() {
        // Nine is the limit shown in the "n/9" counter; at nine photos the camera is not opened
        // and only a toast appears.
        if (mImageUrls.size() == 9) {
            ToastUtil.show("最多上传9张图片哦");
        } else {
            registerPermission();
        }
    }


    /**
     * Enables or disables confirm and swaps its background so the button looks as active as it is.
     */
    private void setCommitEnable(boolean isEnable) {
        tvConfirm.setEnabled(isEnable);
        if (isEnable) {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_enable);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_unenable);
        }
    }

    /**
     * 注册权限
     */
    private void registerPermission() {
        // Uses request code 103, which permissionListener checks before opening the camera.
        AndPermission.with(this)
                .requestCode(103)
                .permission(Permission.CAMERA)
                .callback(permissionListener)
                .rationale((requestCode, rationale) -> {
                    AndPermission.rationaleDialog(CompleteTaskSecondActivity.this, rationale).show();
                })
                .start();
    }

    /**
     * 使用PictureSelectUtils上传照片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 18 are parsed as camera photos; super.onActivityResult
        // still runs for every result.
        if (requestCode == 18) {
            SelectPictureResultUtil.parseSystemCameraData(CompleteTaskSecondActivity.this, requestCode, resultCode, onDraw(), new CommonBiz.CallBack() {
                @Override
                public void success(UploadLoadResult uploadLoadResult) {
                    // The photo row is made visible before the first URL is added, since the list
                    // is still empty at this point.
                    if (mImageUrls.size() == 0) {
                        llPhoto.setVisibility(View.VISIBLE);
                    }
                    setCommitEnable(true);//上传照片之后，提交按钮可用
                    mImageUrls.add(uploadLoadResult.url);
                    tvPicNum.setText(mImageUrls.size() + "/9");
                    // The new URL is at the last index; for example, with 2 photos already taken,
                    // it lands at index 2 and the counter reads "3/9".
                    mScenePicAdapter.notifyItemInserted(mImageUrls.size() - 1);
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 相机打开水印
     * 生成水印
     */
    public WaterMask.WaterMaskParam onDraw() {
        // The watermark has two text lines: the current time, two spaces and the zone number, then
        // the zone name. These are passed to the camera parser through parseSystemCameraData.
        WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        param.txt.add(TimeUtils.getNowString() + "  " + mZoneInfo.zoneId);
        param.txt.add(mZoneInfo.zoneName);
        param.itemCount = 35;
        return param;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        LoadingUtil.showLoadingDialog(this);

        // Looks up the inspection items for this zone and task type before any submit; the loading
        // dialog is dismissed on both success and error.
        WorkBiz.getHisDetail(mZoneInfo.id, mTaskType)
                .subscribe(new ObserverAdapter<QualityCompleteInfo>() {
                    @Override
                    public void onNext(QualityCompleteInfo qualityCompleteInfo) {
                        LoadingUtil.dismissDialog();
                        List<QualityCompleteInfo.MajorItemsBean> majorItems = qualityCompleteInfo.majorItems;

                        // Gathers itemName from every item of every major item, in order, into one
                        // flat list for the dialog. A null or empty majorItems skips the dialog
                        // and submits at once.
                        if (majorItems != null && majorItems.size() > 0) {

                            List<String> strings = new ArrayList<>();
                            for (QualityCompleteInfo.MajorItemsBean majorItemsBean : majorItems) {
                                List<QualityCompleteInfo.MajorItemsBean.ItemsBean> items = majorItemsBean.items;
                                for (QualityCompleteInfo.MajorItemsBean.ItemsBean itemsBean : items) {
                                    strings.add(itemsBean.itemName);
                                }
                            }

                            showStandardDialog(strings);

                        } else {
                            dealGCTask();
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LoadingUtil.dismissDialog();
                    }
                });

    }

    /**
     * The submit happens only when the user confirms the dialog; closing it any other way leaves
     * the task unsent.
     */
    private void showStandardDialog(List<String> datas) {
        ConfirmStandardDialog confirmStandardDialog = new ConfirmStandardDialog(this, new ConfirmStandardDialog.ConfirmListener() {
            @Override
            public void confirm() {
                dealGCTask();
            }
        });
        confirmStandardDialog.setData(datas);
        confirmStandardDialog.show();
    }

    /**
     * Builds the submit body from the zone's id and relationId, the comma-joined photo URLs and
     * status "1".
     */
    private void dealGCTask() {
        CommitTaskInfo commitTaskInfo = new CommitTaskInfo();
        commitTaskInfo.id = mZoneInfo.id;
        commitTaskInfo.images = getImages();
        commitTaskInfo.relationId = mZoneInfo.relationId;
        commitTaskInfo.status = "1";

        LoadingUtil.showLoadingDialog(this);
        WorkBiz.dealGCTask(commitTaskInfo)
                .subscribe(new ObserverAdapter<TaskFinish>() {
                    @Override
                    public void onNext(TaskFinish taskFinish) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("提交成功");
                        EventBus.getDefault().post(new RefreshWorkOrderEvent());

                        // A success screen opens only when the server reports the task finished
                        // and this is not a scan task; the screen closes after every successful
                        // submit, and the refresh event is posted first.
                        if (taskFinish.isFinish) {
                            if (!isScanTask){
                                QualitySuccessActivity.start(CompleteTaskSecondActivity.this);
                            }
                        }
                        CompleteTaskSecondActivity.this.finish();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LoadingUtil.dismissDialog();
                    }
                });

    }

    /**
     * Joins the URLs with commas and adds no separator after the last one; for example, [a, b, c]
     * gives "a,b,c" and an empty list gives "".
     */
    private String getImages() {
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < mImageUrls.size(); i++) {
            images.append(mImageUrls.get(i));
            if (i != mImageUrls.size() - 1) {
                images.append(",");
            }
        }
        return images.toString();
    }


    /**
     * Handles only request code 103: on grant it opens the system camera, whose result returns
     * through onActivityResult; on denial it shows a toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调
            if (requestCode == 103) {
                PictureSelectUtils.getByCamera(CompleteTaskSecondActivity.this);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调
            if (requestCode == 103) {
                ToastUtil.show("未授权，功能可能无法正常运行");
            }
        }
    };


}
