/*
 * Collects one or more repair items for an inspected zone or piece of equipment and caches them
 * through CacheUtil on save rather than sending them. Each item is an AddRectificationView inside
 * llRectification. start puts the zone and task into the intent, getIntentData reads them back,
 * and onCreate restores cached items or adds a blank one. A photo request records the item's
 * 1-based index in mIndex, asks for the camera permission and then opens the upload dialog;
 * onActivityResult hands the uploaded URL to that item. Saving validates all items, caches a
 * CreateCorrectiveInfo, posts a RefreshWorkOrderEvent and finishes.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.utils.CacheUtil;
import com.alnoto.utils.KeyboardObserverUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.utils.WaterMask;
import com.alnoto.widget.AddRectificationView;
import com.alnoto.work.entity.CorrectiveInfo;
import com.alnoto.work.entity.CreateCorrectiveInfo;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起报修页面
 */
public class InitiateCorrectiveActivity extends BaseToolBarActivity {

    /**
     * Holds only AddRectificationView children, because checkCanSave, getCorrectiveInfo,
     * rectificationDelete and the upload callbacks cast every child to that type; any other view
     * added here would throw ClassCastException.
     */
    @BindView(R.id.ll_rectification)
    LinearLayout llRectification;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Its bottom padding is switched by the keyboard listener between 16dp while the keyboard is
     * shown and 96dp while it is hidden.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Zone or equipment the items are raised against; it supplies the watermark text, the saved
     * zone id and name, and each item's position.
     */
    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;
    /**
     * Parent inspection task; it supplies projectId, the task id and taskType, which isEquip
     * tests.
     */
    private QualityDetailInfo mQualityInfo;
    private KeyboardObserverUtil mKeyboardObserverUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initKeyboardObserver();
        // Runs last, after the keyboard listener is in place; with nothing cached a single blank
        // item is added.
        initCreateCorrectiveInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_initiate_corrective;
    }

    private void initView() {
        tvAdd.setText("添加报修项目");
    }

    private void initKeyboardObserver() {
        mKeyboardObserverUtil = new KeyboardObserverUtil();
        mKeyboardObserverUtil.addKeyboardListener(this);
        mKeyboardObserverUtil.setKeyBoardListener(new KeyboardObserverUtil.KeyBoardListener() {
            @Override
            public void keyboardStatus(boolean isShow) {
                if (isShow) {
                    llRoot.setPadding(0, 0, 0, DensityUtils.dp2px(InitiateCorrectiveActivity.this, 16.0F));
                } else {
                    llRoot.setPadding(0, 0, 0, DensityUtils.dp2px(InitiateCorrectiveActivity.this, 96.0F));
                }
            }
        });
    }

    private void initCreateCorrectiveInfo() {
        CreateCorrectiveInfo correctiveInfo = CacheUtil.getCorrectiveInfo();
        if (null == correctiveInfo) {
            addRectificationView(false, null);
        } else {
            // A cached object with an empty ticket list adds no views, so the list stays empty
            // until the user taps add.
            int size = correctiveInfo.inspectionTicket.size();
            for (int i = 0; i < size; i++) {
                addRectificationView(true, correctiveInfo.inspectionTicket.get(i));
            }
        }
    }

    /**
     * 1-based position of the item that last asked for a photo, set in rectificationImage; the
     * upload callbacks deliver the URL to the child at mIndex - 1, so the second item sets 2 and
     * the child at index 1 gets the URL.
     */
    private int mIndex;
    /**
     * Reacts only to request code 103, the code rectificationImage passes to AndPermission: on
     * grant it opens UploadHelper's dialog, on denial it shows a toast, and other codes are
     * ignored.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case 103: {
                    new UploadHelper(InitiateCorrectiveActivity.this).showDialog();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 103:
                    ToastUtil.show("未授权，功能可能无法正常运行");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 18 goes through parseSystemCameraData with the watermark built by onDraw, code 112
        // through parsePicData with the returned intent; both report the uploaded result through
        // the same kind of CommonBiz.CallBack.
        if (requestCode == 18) {
            SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, onDraw(), new CommonBiz.CallBack() {
                @Override
                public void success(UploadLoadResult uploadLoadResult) {
                    // The loop stops at the child whose position equals mIndex - 1; if fewer
                    // children remain because the item was deleted meanwhile, no view matches and
                    // the URL is not applied.
                    int childCount = llRectification.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (mIndex - 1 == i) {
                            AddRectificationView addRectificationView = (AddRectificationView) llRectification.getChildAt(i);
                            addRectificationView.notify(uploadLoadResult.url);
                            break;
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(msg);
                }
            });
        } else if (requestCode == 112) {
            SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
                @Override
                public void success(UploadLoadResult uploadLoadResult) {
                    int childCount = llRectification.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (mIndex - 1 == i) {
                            AddRectificationView addRectificationView = (AddRectificationView) llRectification.getChildAt(i);
                            addRectificationView.notify(uploadLoadResult.url);
                            break;
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
        // Called for every request code, including the two handled above, so the superclass still
        // sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds two watermark lines, first the current time with the equipment code or zone id, then
     * the equipment or zone name, with isEquip choosing the pair; mZoneInfo and mQualityInfo must
     * be non-null here.
     */
    public WaterMask.WaterMaskParam onDraw() {
        WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
        param.txt.add(TimeUtils.getNowString() + "  " + (isEquip() ? mZoneInfo.equipCode : mZoneInfo.zoneId));
        param.txt.add(isEquip() ? mZoneInfo.equipName : mZoneInfo.zoneName);
        param.itemCount = 35;
        return param;
    }

    /**
     * ll_add appends a blank item numbered after the existing ones; tv_save runs validation and
     * caching.
     */
    @OnClick({R.id.ll_add, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                addRectificationView(false, null);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Returns early with nothing cached and the page left open when validation fails; otherwise it
     * toasts, writes the cache, posts the event and then finishes.
     */
    private void save() {
        if (!checkCanSave()) return;
        ToastUtil.show("保存成功");
        //缓存此次录入的报修项目
        CacheUtil.setCorrectiveInfo(getCorrectiveInfo());
        //是否需要刷新工单详情页
        RefreshWorkOrderEvent refreshWorkOrderEvent = new RefreshWorkOrderEvent();
        refreshWorkOrderEvent.isNeedRefresh = false;
        EventBus.getDefault().post(refreshWorkOrderEvent);
        finish();
    }

    /**
     * Stops at the first failing item, checking required fields before the phone format, so only
     * one toast appears; having zero items fails with its own message.
     */
    private boolean checkCanSave() {
        int childCount = llRectification.getChildCount();
        if (childCount == 0) {
            ToastUtil.show("请至少添加一项整改项目");
            return false;
        }
        for (int i = 0; i < childCount; i++) {
            AddRectificationView addRectificationView = (AddRectificationView) llRectification.getChildAt(i);
            if (!addRectificationView.check()) {
                ToastUtil.show("请填写相关信息");
                return false;
            }
           if (!addRectificationView.checkPhone()) {
               ToastUtil.show("请输入正确的手机号");
               return false;
            }
        }
        return true;
    }

    /**
     * Task-level ids come from mQualityInfo, and the zone id and name come from the equipment or
     * zone fields depending on isEquip. One CorrectiveInfo is added per child in on-screen order,
     * and every item's position is the zone's spatialLocation rather than anything entered in the
     * view.
     */
    private CreateCorrectiveInfo getCorrectiveInfo() {
        CreateCorrectiveInfo correctiveInfo = new CreateCorrectiveInfo();
        correctiveInfo.projectId = mQualityInfo.projectId;
        correctiveInfo.taskId = mQualityInfo.id;
        correctiveInfo.zoneId = isEquip() ? mZoneInfo.equipCode : mZoneInfo.zoneId;
        correctiveInfo.zoneName = isEquip() ? mZoneInfo.equipName : mZoneInfo.zoneName;
        correctiveInfo.spatialLocation = mZoneInfo.spatialLocation;
        int childCount = llRectification.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AddRectificationView addRectificationView = (AddRectificationView) llRectification.getChildAt(i);
            CorrectiveInfo item = new CorrectiveInfo();
            item.position = mZoneInfo.spatialLocation;
            item.contactName = addRectificationView.getPeople();
            item.contactMobile = addRectificationView.getMobile();
            item.ticketDesc = addRectificationView.getExplain();
            item.ticketImages = addRectificationView.getImages();
            item.startVisitTime = addRectificationView.getStartTime();
            item.endVisitTime = addRectificationView.getEndTime();
            // Values are read by string key and cast to String; a missing key yields null, and a
            // value of another type throws ClassCastException.
            Map<String, Object> baseInfo = addRectificationView.getBaseInfo();
            item.largeClassId = (String) baseInfo.get("largeClassId");
            item.largeClassName = (String) baseInfo.get("largeClassName");
            item.subClassId = (String) baseInfo.get("subClassId");
            item.subClassName = (String) baseInfo.get("subClassName");
            item.disposeTimeLimitId = (String) baseInfo.get("disposeTimeLimitId");
            item.disposeTimeLimit = (String) baseInfo.get("disposeTimeLimit");
            item.woGradeId = (String) baseInfo.get("woGradeId");
            item.woGradeName = (String) baseInfo.get("woGradeName");
            item.woTimeLimitId = (String) baseInfo.get("woTimeLimitId");
            item.woTimeLimit = (String) baseInfo.get("woTimeLimit");
            item.serviceTypeId = (String) baseInfo.get("serviceTypeId");
            item.serviceTypeName = (String) baseInfo.get("serviceTypeName");
            correctiveInfo.inspectionTicket.add(item);
        }
        return correctiveInfo;
    }

    /**
     * True only when taskType is exactly "4"; TextUtils.equals accepts null, so a null taskType
     * gives false and the zone fields are used.
     */
    private boolean isEquip() {
        return TextUtils.equals("4", mQualityInfo.taskType);
    }

    /**
     * Numbers the new item childCount + 1, so the third item is created when two already exist. It
     * is filled from ticket only when isLoad is true and ticket is non-null, then its photo and
     * delete callbacks are wired and it is appended last.
     */
    private void addRectificationView(boolean isLoad, CorrectiveInfo ticket) {
        int childCount = llRectification.getChildCount();
        AddRectificationView addRectificationView = new AddRectificationView(this);
        addRectificationView.setZoneInfo(mZoneInfo, mQualityInfo.taskType, childCount + 1);
        if (isLoad && null != ticket) {
            addRectificationView.setItemInfo(ticket);
        }
        addRectificationView.setHandleImageListener(new AddRectificationView.RectificationListener() {
            @Override
            public void rectificationImage(int index) {
                // Set before the permission request because the upload result arrives later in
                // onActivityResult and uses mIndex to pick the target item.
                mIndex = index;
                AndPermission.with(InitiateCorrectiveActivity.this)
                        .requestCode(103)
                        .permission(Permission.CAMERA)
                        .callback(permissionListener)
                        .rationale((requestCode, rationale) -> {
                            AndPermission.rationaleDialog(InitiateCorrectiveActivity.this, rationale).show();
                        }).start();
            }

            @Override
            public void rectificationDelete() {
                // After removal every remaining item is renumbered 1..n so numbers stay
                // contiguous; deleting item 2 of 3 turns the old item 3 into item 2.
                llRectification.removeView(addRectificationView);
                int count = llRectification.getChildCount();
                for (int i = 0; i < count; i++) {
                    AddRectificationView view = (AddRectificationView) llRectification.getChildAt(i);
                    view.setIndex(i + 1);
                }
            }
        });
        llRectification.addView(addRectificationView);
    }

    /**
     * Reads the two Serializable extras under the keys start writes; if the activity is launched
     * without them both stay null, and onDraw, isEquip and getCorrectiveInfo dereference them.
     */
    @Override
    public void getIntentData() {
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) getIntent().getSerializableExtra("zoneInfo");
        mQualityInfo = (QualityDetailInfo) getIntent().getSerializableExtra("qualityInfo");
    }

    /**
     * The extra keys here must match the ones getIntentData reads.
     */
    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean zoneInfo, QualityDetailInfo qualityInfo) {
        Intent intent = new Intent(context, InitiateCorrectiveActivity.class);
        intent.putExtra("zoneInfo", zoneInfo);
        intent.putExtra("qualityInfo", qualityInfo);
        context.startActivity(intent);
    }

    /**
     * Detaches the keyboard listener so it no longer calls back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mKeyboardObserverUtil.removeKeyboardListener();

    }

    @Override
    public String getCurrentTitle() {
        return "发起报修";
    }
}
