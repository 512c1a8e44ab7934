/*
 * Drives the screen where a worker completes a patrol, inspection or maintenance task for one
 * zone, then submits the result. Intent extras supply mQualityInfo and mZoneInfo; initPageView
 * relabels the form by taskType; initData loads the items to score into either equipScoreView or
 * the TaskCheckAdapter list. The pass choice, the rectification choice, the photos, the opinion
 * text and an optional executor are held in fields that resetHg, showPicker, onEvent and
 * getNowDetail update. checkCanCommit gates submission, and getCommitBody builds the request from
 * those fields. Rectification details come back through CacheUtil together with a
 * RefreshWorkOrderEvent, so the cache is cleared when the screen opens and when it closes.
 */
package com.alnoto.work.ui.quality;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.wildma.pictureselector.PictureSelectUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.adapter.HorizontalPictureAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.CacheUtil;
import com.alnoto.utils.KeyboardObserverUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.WaterMask;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.EquipScoreView;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.work.adapter.TaskCheckAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.CommitPatrolInfo;
import com.alnoto.work.entity.CreateCorrectiveInfo;
import com.alnoto.work.entity.EmployeeList;
import com.alnoto.work.entity.QualityCompleteInfo;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.TaskFinish;
import com.alnoto.work.ui.image.PreviewImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletePatrolActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_pass_type)
    TextView tvPassType;
    @BindView(R.id.tv_explain_type)
    TextView tvExplainType;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.tv_rectification_type)
    TextView tvRectificationType;
    @BindView(R.id.tv_step_name)
    TextView tvStepName;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.recyclerView_images)
    RecyclerView recyclerViewImage;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.recyclerView_check)
    RecyclerView recyclerViewCheck;
    @BindView(R.id.tv_rectification)
    TextView tvRectification;
    @BindView(R.id.tv_patrol)
    TextView tvPatrol;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.equip_score_view)
    EquipScoreView equipScoreView;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.ll_select_rectification)
    LinearLayout llSelectRectification;
    @BindView(R.id.ll_patrol)
    LinearLayout llPatrol;
    @BindView(R.id.tv_sample_pic)
    TextView tvSamplePic;
    @BindView(R.id.tv_launch_rectification_num)
    TextView tvLaunchRectificationNum;
    @BindView(R.id.ll_launch_rectification)
    LinearLayout llLaunchRectification;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_recent_complete)
    LinearLayout llRecentComplete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Server URLs of uploaded site photos, in the order they were taken; the same list instance is
     * handed to HorizontalPictureAdapter, so each change here is followed by a matching notify
     * call.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private HorizontalPictureAdapter mHorizontalPictureAdapter;
    //巡检是否通过

    private int isPassInspection = -1;
    /**
     * isInitiateCorrective uses three states: 1 means no rectification, 0 means rectification is
     * set (quality fail, or a rectification launched and cached), and -1 means rectification is
     * required but not yet launched, which blocks commit. The isPassInspection field above starts
     * at -1 for unanswered, and resetHg sets it to 0 for pass and 1 for fail.
     */
    private int isInitiateCorrective = 1; // 默认不需要整改
    private QualityDetailInfo mQualityInfo;
    /**
     * Shared by reference with mTaskCheckAdapter and sent as-is in getCommitBody, so the
     * isQualified values set in the check callback are the ones submitted.
     */
    private List<QualityCompleteInfo.MajorItemsBean> mCheckList = new ArrayList<>();
    private TaskCheckAdapter mTaskCheckAdapter;
    private KeyboardObserverUtil mKeyboardObserverUtil;
    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;
    /**
     * When true, a finished task does not open QualitySuccessActivity after a successful commit.
     */
    private boolean isScanTask; //是否是扫码跳转的任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup comes before loading data, because initData's callback uses
        // mTaskCheckAdapter, which initCheckList creates.
        iniView();
        initData();
    }

    private void iniView() {
        tvSamplePic.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initPageView();
        initKeyboardObserver();
        initCheckList();
        initGridPicture();
    }

    private void initPageView() {
        // Reads mZoneInfo and mQualityInfo without a null check, so both must already be filled
        // from the intent extras in getIntentData.
        tvCurrentLocation.setText(mZoneInfo.spatialLocation);
        // Relabels the shared layout per task type; a type not listed keeps the layout's default
        // texts. Type "4" hides the pass row, and checkCanCommit skips the pass check for that
        // type to match.
        switch (mQualityInfo.taskType) {
            case "0": //质量 右侧的Drawable 置为null
                tvCheckType.setText("检查项");
                tvPassType.setText("是否合格");
                tvExplainType.setText("巡查意见");
                tvPicType.setText("拍摄现场照片");
                tvRectificationType.setText("是否需要整改");
                tvStepName.setText("巡查打分");
                //竖线不变
                tvRectification.setCompoundDrawables(null, null, null, null);
                break;
            case "5":
                tvCheckType.setText("检查项");
                tvPassType.setText("是否通过巡查");
                tvExplainType.setText("巡查意见");
                tvPicType.setText("拍摄现场照片");
                tvRectificationType.setText("是否需要整改");
                tvStepName.setText("巡查打分");
                //竖线不变
                break;
            case "6":
                tvCheckType.setText("检查项");
                tvPassType.setText("是否通过巡查");
                tvExplainType.setText("巡查意见");
                tvPicType.setText("拍摄现场照片");
                tvRectificationType.setText("是否需要报修");
                tvStepName.setText("巡查打分");
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                break;
            case "3":
                tvCheckType.setText("巡检任务");
                tvPassType.setText("是否通过巡检");
                tvExplainType.setText("巡检意见");
                tvPicType.setText("现场图片");
                tvRectificationType.setText("是否需要报修");
                tvStepName.setText("巡检登记");
                break;
            case "4":
                tvCheckType.setText("设备维保");
                llPatrol.setVisibility(View.GONE);
                tvExplainType.setText("维保意见");
                tvPicType.setText("现场图片");
                tvRectificationType.setText("是否需要报修");
                tvStepName.setText("维保登记");
                break;

        }
    }

    private void initKeyboardObserver() {
        mKeyboardObserverUtil = new KeyboardObserverUtil();
        mKeyboardObserverUtil.addKeyboardListener(this);
        mKeyboardObserverUtil.setKeyBoardListener(new KeyboardObserverUtil.KeyBoardListener() {
            @Override
            public void keyboardStatus(boolean isShow) {
                // Bottom padding drops to 16dp while the keyboard is up and returns to 96dp when
                // it hides, which keeps the content above the keyboard but clear of the bottom
                // area otherwise.
                if (isShow) {
                    llContent.setPadding(0, 0, 0, DensityUtils.dp2px(CompletePatrolActivity.this, 16));
                } else {
                    llContent.setPadding(0, 0, 0, DensityUtils.dp2px(CompletePatrolActivity.this, 96));
                }
            }
        });
    }

    private void initCheckList() {
        // Equipment types ("3" and "4") are scored through equipScoreView, so the checklist stays
        // hidden and mTaskCheckAdapter is never created for them.
        if (isEquip()) {
            recyclerViewCheck.setVisibility(View.GONE);
        } else {
            recyclerViewCheck.setLayoutManager(new LinearLayoutManager(this));
            mTaskCheckAdapter = new TaskCheckAdapter(mCheckList, true);
            recyclerViewCheck.setAdapter(mTaskCheckAdapter);
            mTaskCheckAdapter.setTaskCheckListener(new TaskCheckAdapter.TaskCheckListener() {
                @Override
                public void check(int position, int pos2, boolean isCheck) {
                    //子项全部合格即为合格
                    Boolean isSuccess = true;
                    // Walks every sub-item, writes the tapped one, and also re-evaluates all
                    // others. Example: two major items with two sub-items each, all "0"; unticking
                    // position 1, pos2 0 sets that item to "1", so isSuccess turns false and
                    // resetHg(1) runs.
                    for (int i = 0; i < mCheckList.size(); i++) {
                            QualityCompleteInfo.MajorItemsBean itemsBean = mCheckList.get(i);
                            for (int j = 0; j < itemsBean.items.size(); j++) {
                                if (i == position && j == pos2) { //找到所在的大项
                                    // A ticked box stores "0" and an unticked one stores "1"; only
                                    // "1" counts as a failure, so sub-items still empty do not
                                    // fail the whole check.
                                    itemsBean.items.get(j).isQualified = isCheck ? "0" : "1"; //对应的子项  单项
                                }
                                if ("1".equals(itemsBean.items.get(j).isQualified)) {
                                    isSuccess = false;
                                }
                            }
                    }
                    List<String> mPassList = new ArrayList<>();
                    mPassList.add("是");
                    mPassList.add("否");
                    if (isSuccess) {
                        //可发起不需要整改
                        resetHg(0);
                        // All items pass: the pass row shows "是" and stays tappable, so the user
                        // may still change the verdict by hand.
                        tvPatrol.setText(mPassList.get(0)); //是合格                  显示合格不需整改项
                        tvPatrol.setTextColor(Color.parseColor("#FF424455"));
                        llPatrol.setEnabled(true);
                    } else {
                        //可发起需要整改
                        resetHg(1);
                        // Any failed item forces the verdict to fail and disables the pass row, so
                        // the user cannot override it while an item is unticked.
                        tvPatrol.setText(mPassList.get(1));
                        tvPatrol.setTextColor(Color.parseColor("#FF424455"));
                        llPatrol.setEnabled(false);
                    }
                }
            });
        }
    }

    private void initData() {
        // Clears any cached rectification from an earlier screen, because onEvent treats a
        // non-null cache entry as a successful launch for this task.
        CacheUtil.setCorrectiveInfo(null);
        LoadingUtil.showLoadingDialog(this);
        // Loads the scoring items for this zone and task type. On success the result goes to
        // equipScoreView for equipment types, or is appended to mCheckList and pushed to the
        // adapter for the others.
        WorkBiz.getHisDetail(mZoneInfo.id, mQualityInfo.taskType).subscribe(new ObserverAdapter<QualityCompleteInfo>() {
            @Override
            public void onNext(QualityCompleteInfo qualityCompleteInfo) {
                LoadingUtil.dismissDialog();
                if (isEquip()) {
                    // 3 4  设备  维保打分  equipScoreView
                    equipScoreView.setVisibility(View.VISIBLE);
                    equipScoreView.setData(mQualityInfo.taskType, qualityCompleteInfo.itemList);
                } else {
                    // A null majorItems leaves the checklist empty; checkScoreHaveSelect then
                    // returns true, because it finds no unanswered sub-item.
                    if (qualityCompleteInfo.majorItems != null) {
                        mCheckList.addAll(qualityCompleteInfo.majorItems);
                        mTaskCheckAdapter.setNewData(mCheckList);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LoadingUtil.dismissDialog();
            }
        });
    }

    private boolean isEquip() {
        // Only types "3" and "4" count as equipment; every other type, including unknown ones,
        // uses the checklist path.
        return TextUtils.equals("3", mQualityInfo.taskType) || TextUtils.equals("4", mQualityInfo.taskType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        // Arrives on the main thread after a RefreshWorkOrderEvent, which this activity also posts
        // itself on a successful commit. A cached CreateCorrectiveInfo is taken as proof that a
        // rectification was launched, so the state becomes 0 and the ticket count is shown.
        if (event != null && mZoneInfo != null) {
            CreateCorrectiveInfo entity = CacheUtil.getCorrectiveInfo();
            //不为空即发起成功 显示发起整改数量
            if (entity != null) {
                isInitiateCorrective = 0;
                tvLaunchRectificationNum.setVisibility(View.VISIBLE);
                tvLaunchRectificationNum.setText(String.valueOf(entity.inspectionTicket.size()));
            }
        }
    }

    @Override
    public void getIntentData() {
        // The keys must match those written by the start overloads; a missing "isScanTask" extra
        // falls back to false.
        mQualityInfo = (QualityDetailInfo) getIntent().getSerializableExtra("qualityInfo");
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) getIntent().getSerializableExtra("zoneInfo");
        isScanTask = getIntent().getBooleanExtra("isScanTask", false);
    }

    /**
     * Launches without the scan flag, so the opened screen treats the task as not coming from a
     * scan.
     */
    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, QualityDetailInfo qualityDetailInfo) {
        Intent starter = new Intent(context, CompletePatrolActivity.class);
        starter.putExtra("zoneInfo", zoneInfo);
        starter.putExtra("qualityInfo", qualityDetailInfo);
        context.startActivity(starter);
    }


    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, QualityDetailInfo qualityDetailInfo, boolean isScanTask) {
        Intent starter = new Intent(context, CompletePatrolActivity.class);
        starter.putExtra("zoneInfo", zoneInfo);
        starter.putExtra("qualityInfo", qualityDetailInfo);
        starter.putExtra("isScanTask", isScanTask);
        context.startActivity(starter);
    }


    private void initGridPicture() {
        mHorizontalPictureAdapter = new HorizontalPictureAdapter(mImageUrls, this);
        recyclerViewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds spacing of 14dp and 3dp between thumbnails, converted to pixels with the current
        // display density.
        recyclerViewImage.addItemDecoration(new HorizontalDecoration(DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 3)));
        recyclerViewImage.setAdapter(mHorizontalPictureAdapter);
        mHorizontalPictureAdapter.setOnHorizontalPictureListener(new HorizontalPictureAdapter.HorizontalPictureListener() {
            @Override
            public void onDelete(String imgs, int pos) {
                // Removes by position, so pos must match the index in mImageUrls that the adapter
                // shares.
                mImageUrls.remove(pos);
                mHorizontalPictureAdapter.notifyRemoved(pos);
            }

            @Override
            public void add() {
                // Adding a photo first asks for the camera permission; the camera opens only from
                // permissionListener.onSucceed.
                registerPermission();
            }
        });
    }


    private void registerPermission() {
        // Request code 103 ties this request to permissionListener, which ignores callbacks with
        // any other code. A rationale dialog is shown if the library asks for one.
        AndPermission.with(this)
                .requestCode(103)
                .permission(Permission.CAMERA)
                .callback(permissionListener)
                .rationale((requestCode, rationale) -> {
                    AndPermission.rationaleDialog(this, rationale).show();
                })
                .start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            //成功
            if (requestCode == 103) {
                // Opens the camera; the photo returns through onActivityResult, where it is
                // watermarked and uploaded.
                PictureSelectUtils.getByCamera(CompletePatrolActivity.this);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            //失败
            if (requestCode == 103) {
                // On denial only a toast is shown, and no photo is added.
                ToastUtil.show("未授权，功能可能无法正常运行");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18) { // 拍照返回
            // Only request code 18 is handled here. The helper gets the watermark lines from
            // onDraw() and reports the upload result through the callback.
            SelectPictureResultUtil.parseSystemCameraData(CompletePatrolActivity.this, requestCode, resultCode, onDraw(), new CommonBiz.CallBack() {
                @Override
                public void success(UploadLoadResult result) {
                    // Only a successful upload adds a URL. A failed upload shows its message, and
                    // the photo count stays unchanged.
                    mImageUrls.add(result.url);
                    // Notifies only the new last position, because the URL was appended to the end
                    // of the shared list.
                    mHorizontalPictureAdapter.notifyInserted(mImageUrls.size() - 1);
                }

                @Override
                public void fail(String error) {
                    ToastUtil.show(error);
                }
            });
        }
        // The super call comes after local handling, so other request codes still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public WaterMask.WaterMaskParam onDraw() {
        WaterMask.WaterMaskParam maskParam = new WaterMask.WaterMaskParam();
        // Type "4" stamps the equipment code and name; every other type stamps the zone id and
        // name. The first line also starts with the current time.
        maskParam.txt.add(TimeUtils.getNowString() + "  " + (TextUtils.equals("4", mQualityInfo.taskType) ? mZoneInfo.equipCode : mZoneInfo.zoneId));
        maskParam.txt.add(TextUtils.equals("4", mQualityInfo.taskType) ? mZoneInfo.equipName : mZoneInfo.zoneName);
        maskParam.itemCount = 35;
        return maskParam;
    }


    @Override
    protected void onDestroy() {
        // Clears the rectification cache so a later screen does not pick up this task's tickets,
        // then detaches the keyboard listener added in initKeyboardObserver.
        CacheUtil.setCorrectiveInfo(null);
        mKeyboardObserverUtil.removeKeyboardListener();
        super.onDestroy();
    }

    @Override
    public boolean openEventBus() {
        // Returning true opts this activity into EventBus, which onEvent needs in order to receive
        // RefreshWorkOrderEvent.
        return true;
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Any missing field produces one generic toast, without saying which field is missing.
        boolean canCommit = checkCanCommit();
        if (!canCommit) {
            ToastUtil.show("请填写相关信息");
            return;
        }
        commitTaskInfo();
    }

    private void commitTaskInfo() {
        // Submission happens only after the user confirms. On error the loading dialog closes but
        // the confirm dialog stays open, so the user can confirm again.
        ConfirmDialog dialog = new ConfirmDialog(CompletePatrolActivity.this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                LoadingUtil.showLoadingDialog(CompletePatrolActivity.this);
                WorkBiz.dealInspectionTask(getCommitBody()).subscribe(new ObserverAdapter<TaskFinish>() {
                    @Override
                    public void onNext(TaskFinish success) {
                        LoadingUtil.dismissDialog();
                        dialog.dismiss();
                        ToastUtil.show("提交成功");
                        EventBus.getDefault().post(new RefreshWorkOrderEvent());
                        // The success screen opens only when the server reports the task finished
                        // and the task did not come from a scan; in both cases this screen then
                        // finishes.
                        if (success.isFinish && !isScanTask) {
                            QualitySuccessActivity.start(CompletePatrolActivity.this);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoadingUtil.dismissDialog();
                    }
                });
            }
        });
        dialog.setTitle("确认提交吗？");
        dialog.setMsg("请仔细核对您提交的信息，一经提交不可修改");
        dialog.setLeft("再想想");
        dialog.setRight("确认提交");
        dialog.show();
    }

    private boolean checkCanCommit() {
        // Equipment types ask equipScoreView whether every score is chosen; the others require
        // every checklist sub-item to have an isQualified value.
        boolean isDesignScore = isEquip() ? equipScoreView.checkScoreHaveSelect() : checkScoreHaveSelect();

        // 是否通过
        boolean isPass = true;
        // Type "4" has no pass row (hidden in initPageView), so isPassInspection may stay -1 for
        // it.
        if (!TextUtils.equals("4", mQualityInfo.taskType)) { // 设备维保 无巡检是否通过项
            isPass = isPassInspection != -1;
        }
        // 整改
        boolean isInitiateRectification = isInitiateCorrective != -1;

        // 现场图片
        boolean pictures = mImageUrls.size() > 0;

        //巡查意见
        boolean isInput = !TextUtils.isEmpty(etExplain.getText().toString());

        //需要选择执行人时必须已选
        boolean isAppoint = true;
        // An executor is required only after getNowDetail finds none on record; otherwise an empty
        // mExecutorId is allowed.
        if (isNeedSelect) {
            isAppoint = !TextUtils.isEmpty(mExecutorId);
        }
        return isDesignScore && isPass && isInitiateRectification && pictures && isInput && isAppoint;
    }

    private boolean checkScoreHaveSelect() {
        for (QualityCompleteInfo.MajorItemsBean majorItemsBean : mCheckList) {
            for (QualityCompleteInfo.MajorItemsBean.ItemsBean itemsBean : majorItemsBean.items) {
                // An empty isQualified means the sub-item was never ticked or unticked, so commit
                // is blocked until each one is answered.
                if (TextUtils.isEmpty(itemsBean.isQualified)) return false;
            }
        }
        return true;
    }

    private CommitPatrolInfo getCommitBody() {
        CommitPatrolInfo info = new CommitPatrolInfo();
        // Status is always sent as "1", whatever the pass or rectification choices are.
        info.status = "1";
        info.id = mZoneInfo.id;
        info.images = getImages();
        info.criteriaId = mZoneInfo.criteriaId;
        info.projectId = mQualityInfo.projectId;
        info.isPassInspection = isPassInspection; // 巡检是否通过
        info.isInitiateCorrective = isInitiateCorrective; // 巡检是否发起整改
        info.inspectionOpinion = etExplain.getText().toString();
        // Tickets are sent only when isInitiateCorrective is 0. The value -1 never reaches here,
        // because checkCanCommit rejects it.
        info.taskTicketRequest = isInitiateCorrective == 0 ? CacheUtil.getCorrectiveInfo() : null; //发起整改才传检查单

        // Only one of itemList and majorItems is filled, matching the scoring path chosen in
        // initCheckList and initData.
        if (isEquip()) {
            //设备打分
            info.itemList = equipScoreView.getEquipScoreList();
        } else {
            //质量打分
            info.majorItems = mCheckList;
        }
        // Only quality tasks that need rectification send the zone and the executor, which is
        // either the one from getNowDetail or the one chosen in clickSelectEmployee.
        if (TextUtils.equals("0", mQualityInfo.taskType) && isInitiateCorrective == 0) {
            //质量类需要整改时传区域和执行人
            info.zoneId = mZoneInfo.zoneId;
            info.executorId = mExecutorId;
        }
        return info;
    }

    private String getImages() {
        // Joins the URLs with commas and no trailing comma. Example: [a, b, c] gives "a,b,c", one
        // URL gives just that URL, and an empty list gives "".
        StringBuilder imagesUrls = new StringBuilder();
        for (int i = 0; i < mImageUrls.size(); i++) {
            imagesUrls.append(mImageUrls.get(i));
            if (i != mImageUrls.size() - 1) {
                imagesUrls.append(",");
            }
        }
        return imagesUrls.toString();
    }

    @OnClick(R.id.ll_select_rectification)
    public void rectification() {
        // Quality tasks take the rectification answer only from resetHg, so the tap is ignored
        // here.
        if (TextUtils.equals("0", mQualityInfo.taskType)) {
            return; //质量类不可手动选择是否整改
        }
        List<String> mPassList = new ArrayList<>();
        mPassList.add("是");
        mPassList.add("否");
        showPicker(mPassList, tvRectification, true);
    }

    @OnClick(R.id.ll_patrol)
    public void patrol() {//是否通过
        // Index 0 is always the pass label and index 1 the fail label, which is what resetHg
        // expects as its position.
        List<String> mPassList = TextUtils.equals(mQualityInfo.taskType, "0") ? Arrays.asList("合格", "不合格") : Arrays.asList("通过", "不通过");
        showPicker(mPassList, tvPatrol, false);
    }

    /**
     * @param isRectification 是不是整改项
     */
    private void showPicker(List<String> mPassList, TextView selectTv, boolean isRectification) {
        // Hides the keyboard first so it does not cover the bottom picker.
        InputMethodUtils.hideSoftInput(this);
        OptionsPickerView view = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            selectTv.setText(mPassList.get(options1));
            selectTv.setTextColor(Color.parseColor("#FF424455"));
            if (!isRectification) {
                // For the pass picker, the selected index passes straight through as the pass
                // state: 0 is pass and 1 is fail.
                resetHg(options1);
            } else {
                // Choosing "是" (index 0) sets -1 and shows the launch row, so commit stays blocked
                // until onEvent sees a launched rectification and sets 0. Choosing "否" sets 1 and
                // hides the row.
                isInitiateCorrective = options1 == 0 ? -1 : 1; //0 是 需要发起  否 不用发起
                llLaunchRectification.setVisibility(options1 == 0 ? View.VISIBLE : View.GONE);
            }
        }).build();
        view.setPicker(mPassList);
        view.show();
    }

    private void resetHg(int position) {
        // The caller's index is stored unchanged, so callers must pass 0 for pass and 1 for fail.
        isPassInspection = position; //position 0表示合格
        if (TextUtils.equals("0", mQualityInfo.taskType)) {
            //质量
            if (position == 0) {
                //合格    不需整改  没有之前记录
                tvRectification.setText("否");
                // Even a launched rectification is overwritten back to 1 here, and getCommitBody
                // sends tickets only when the value is 0.
                isInitiateCorrective = 1;
                isNeedSelect = false;
                tvRectification.setTextColor(Color.parseColor("#424455"));
                llRecentComplete.setVisibility(View.GONE);
                llLaunchRectification.setVisibility(View.GONE);
            } else { // 选择不合格 显示该项点最近一次任务及其执行人
                //是否需要整改 这一块
                getNowDetail();
                // A quality fail marks rectification as set right away, without a launched ticket,
                // and also loads the zone's latest task to find its executor.
                isInitiateCorrective = 0;
                tvRectification.setText("是");
                tvRectification.setTextColor(Color.parseColor("#F95858"));
            }
        } else {
            if (position == 0) {
                //合格      不需整改
                isInitiateCorrective = 1;
                // Non-quality pass: hides the launch row and re-enables the rectification picker.
                llLaunchRectification.setVisibility(View.GONE);
                tvRectification.setText("否");
                llSelectRectification.setEnabled(true);
            } else {
                //不合格      需要
                isInitiateCorrective = -1;
                // Non-quality fail: rectification is required (-1) and the picker is disabled, so
                // the only way forward is the launch row and the event handled in onEvent.
                llLaunchRectification.setVisibility(View.VISIBLE);
                tvRectification.setText("是");
                llSelectRectification.setEnabled(false);
            }
        }
    }

    private void getNowDetail() {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getNowDetail(mZoneInfo.id).subscribe(new ObserverAdapter<QualityDetailInfo>() {
            @Override
            public void onNext(QualityDetailInfo qualityDetailInfo) {
                LoadingUtil.dismissDialog();
                // A null result hides the launch row and leaves isNeedSelect and mExecutorId
                // unchanged.
                if (qualityDetailInfo == null) {
                    llLaunchRectification.setVisibility(View.GONE);
                    return;
                }
                tvTaskName.setText(qualityDetailInfo.taskName);
                llRecentComplete.setVisibility(View.VISIBLE);
                // With no executor on record, the status text becomes a tappable "去选择" with an
                // arrow, and isNeedSelect makes checkCanCommit require a choice made in
                // clickSelectEmployee.
                if (TextUtils.isEmpty(qualityDetailInfo.executorId)) { //执行人Id 为空 即没有指定执行人 需要选择 执行人
                    isNeedSelect = true;
                    tvTaskStatus.setText("去选择");
                    Drawable drawableRight = getResources().getDrawable(R.drawable.icon_public_more);
                    tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    tvTaskTime.setText("未找到对应责任人");
                    tvTaskTime.setTextColor(Color.parseColor("#F95858"));
                } else {
                    // A known executor is kept for getCommitBody, and the row shows its name and
                    // planned start time.
                    mExecutorId = qualityDetailInfo.executorId;
                    tvTaskStatus.setText(qualityDetailInfo.statusName);
                    tvTaskStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvTaskTime.setTextColor(Color.parseColor("#717384"));
                    tvTaskTime.setText(String.format("%s %s", qualityDetailInfo.executorName, qualityDetailInfo.planStartTime));
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LoadingUtil.dismissDialog();
            }
        });
    }

    @OnClick(R.id.ll_launch_rectification)
    public void launchRectification() {
        // The launched screen is expected to fill CacheUtil and post RefreshWorkOrderEvent;
        // onEvent reads that cache.
        InitiateCorrectiveActivity.start(CompletePatrolActivity.this, mZoneInfo, mQualityInfo);
    }

    @OnClick(R.id.tv_sample_pic)
    public void onViewClicked() {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getQualityDetail(mZoneInfo.relationId).subscribe(new ObserverAdapter<QualityDetailInfo>() {

            @Override
            public void onNext(QualityDetailInfo info) {
                LoadingUtil.dismissDialog();
                // majorImages - 示例图片
                if (TextUtils.isEmpty(info.majorImages)) {
                    ToastUtil.show("暂无示例图片");
                } else {
                    // Splits the comma-joined image list and opens the preview at index 0.
                    // Example: "x,y" gives a two-image gallery starting at x.
                    String[] images = info.majorImages.split(",");
                    ArrayList<String> strings = new ArrayList<>(Arrays.asList(images));
                    PreviewImageActivity.start(CompletePatrolActivity.this, strings, 0);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LoadingUtil.dismissDialog();
            }
        });
    }

    /**
     * Executor for quality rectification; it is set either from the latest task's record or by the
     * employee picker.
     */
    private String mExecutorId;
    private boolean isNeedSelect; // 是否需要选择执行人

    @Override
    public String getCurrentTitle() {
        return "完成任务";
    }

    @OnClick(R.id.tv_task_status)
    public void clickSelectEmployee() {
        // Picking an employee is possible only after getNowDetail found no executor; otherwise the
        // tap does nothing.
        if (!isNeedSelect) {
            return;
        }
        WorkBiz.getEmployeelist(mQualityInfo.projectId).subscribe(new ObserverAdapter<EmployeeList>() {

            @Override
            public void onNext(EmployeeList employeeList) {
                List<String> options = new ArrayList<>();
                for (EmployeeList.Employee employee : employeeList.list) {
                    options.add(employee.name);
                }
                // The picker index maps straight into employeeList.list, because options was built
                // in the same order from that list.
                OptionsPickerView view = new OptionsPickerBuilder(CompletePatrolActivity.this, (options1, options2, options3, v) -> {
                    tvTaskTime.setTextColor(Color.parseColor("#717384"));
                    tvTaskTime.setText(employeeList.list.get(options1).name);
                    mExecutorId = employeeList.list.get(options1).id;
                }).build();
                view.setPicker(options);
                view.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_patrol;
    }
}
