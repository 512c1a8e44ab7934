/*
 * Collects the data for a new work order and sends it through WorkBiz.repair once the user
 * confirms. The user first picks a location through a chain of pickers: project, then building,
 * then room, except for the outer area option, which stops at building. Confirming a location
 * calls baseConfigWithProject, which loads the project's OrderConfig defaults into the
 * classification, service type, time-limit and grade fields. Each of those fields can then be
 * overridden from a server list shown in a SimplePickerDialog; ActionListenerImpl receives the
 * choice by fragment tag, stores its index and clears the fields that depend on it. An index of -1
 * means "use the OrderConfig default", and getRequestParams resolves every field that way. Visit
 * times come from two chained time pickers, a QR scan delivered through EventBus can fill the
 * position, and pictures are added through the upload adapter and onActivityResult.
 */
package com.alnoto.work.ui.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.enity.ScanEvent;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.utils.InputMethodUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.entity.User;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.Community;
import com.alnoto.work.entity.CommunityRoot;
import com.alnoto.work.entity.House;
import com.alnoto.work.entity.HouseList;
import com.alnoto.work.entity.LimitTime;
import com.alnoto.work.entity.OrderConfig;
import com.alnoto.work.entity.OrderType;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.entity.SelectList;
import com.alnoto.work.ui.scan.QrCodeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitiateOrderActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvSubmit;
    @BindView(R.id.tv_project) TextView tvProject; //项目位置
    @BindView(R.id.ll_time) LinearLayout llTime; //预约时间
    @BindView(R.id.et_name) EditText etName; //报事人
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.tv_time) TextView tvTime; //预约时间
    @BindView(R.id.tv_eventType) TextView tvEventType; //事件类型
    @BindView(R.id.et_explain) EditText etExplain; //报事内容
    @BindView(R.id.et_position) EditText etPosition; //维修位置
    @BindView(R.id.pic_recyclerView) RecyclerView picRecyclerView;
    @BindView(R.id.tv_gddl) TextView tvGddl;//工单大类
    @BindView(R.id.tv_gdzl) TextView tvGdzl;//工单子类
    @BindView(R.id.tv_fwlx) TextView tvFwlx;//服务类型
    @BindView(R.id.tv_gdsx) TextView tvGdsx;//工单时限
    @BindView(R.id.tv_clsx) TextView tvClsx;//处理时限
    @BindView(R.id.tv_gddj) TextView tvGddj;//工单等级
    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.rl_project) RelativeLayout rlProject;
    @BindView(R.id.rl_position) RelativeLayout rlPosition;

    /**
     * The start picker hands off to the end picker on confirm. Both are built once in onCreate and
     * reused for every time selection.
     */
    private TimePickerView mStartTimePicker, mEndTimePicker;

    /**
     * 0 when the inner radio option is checked and 1 otherwise. A value of 1 ends location
     * selection at building level and makes the typed position required on submit.
     */
    private int area_type = 0; //是否区域
    /**
     * Set only when a building (area 1) or a room (area 0) is confirmed, and cleared on every
     * radio change. The large-class, time-limit and dispose selectors and submit all check it for
     * emptiness to force a location first.
     */
    private String desProjectId; //项目ID
    private String desBuildId; //楼栋ID
    /**
     * Never set on the area 1 path, because that path does not pick a room.
     */
    private String desRoomId; //房间ID
    /**
     * Both start as the current time in TimeUtils' default string format, so the immediate-visit
     * state is the default. The end picker parses startTime back to validate its own choice.
     */
    private String startTime = TimeUtils.date2String(TimeUtils.getNowDate()) , endTime = TimeUtils.date2String(TimeUtils.getNowDate());//预约时间

    /**
     * Backing list of the picture grid. It is seeded with one type-0 item, which the click handler
     * treats as the tile that opens the picture source.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>(); // 添加的图片
    private UploadPicAdapter mUploadPicAdapter;

    /**
     * 0 until an event type is chosen, then the picked index plus one (1 to 3). Submit rejects 0.
     */
    private int mEventType;

    /**
     * Server lists behind the open pickers. A stored position is only meaningful against the list
     * that was loaded just before that picker was shown, because each list is replaced on every
     * fetch.
     */
    private List<LimitTime.TimeLimitsBean> mDisposeList;
    private List<SelectList.Content> mTimeLimitList;
    private List<SelectList.Content> mGradeList;
    private List<SelectList.Content> mServiceTypeList;

    private List<OrderType.TypeListBean> mLargeClassificationList;
    private List<OrderType.TypeListBean> mSmallClassificationList;

    /**
     * -1 means nothing has been picked since the location was set, so the matching OrderConfig
     * default is used instead. baseConfigWithProject resets all six to -1.
     */
    private int mSelectTimeLimitPosition = -1;
    private int mSelectGradePosition = -1;
    private int mSelectDisposePosition = -1;
    private int mSelectLargeClassificationPosition = -1;
    private int mSelectSmallClassificationPosition = -1;
    private int mSelectServiceTypePosition = -1;

    /**
     * Defaults for the selected project, loaded by baseConfigWithProject. It is read wherever a
     * position is -1, so those reads need it loaded.
     */
    private OrderConfig mOrderConfig;

    /**
     * Options for the event type dialog. The chosen index maps to mEventType as index + 1.
     */
    private final List<String> mEventTypeList = Arrays.asList("代客报事", "自查报事（内部报事）", "400报事");

    /**
     * Starts this screen with no extras; everything it needs comes from the logged-in user and the
     * server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InitiateOrderActivity.class));
    }

    @Override public int getLayoutId() {
        return R.layout.activity_initiate_order;
    }

    @Override public String getCurrentTitle() {
        return "发起工单";
    }

    @Override public boolean openEventBus() {
        return true;
    }

    /**
     * The two pickers must exist before any time click. onLlTimeClicked shows mStartTimePicker,
     * and the start picker's callback shows mEndTimePicker.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initStartTimePicker();
        initEndTimePicker();
    }

    private void initView() {
        // Prefills the contact name and phone from the logged-in user. Both stay editable and are
        // sent exactly as typed.
        User bean = App.getLoginBean();
        etName.setText(bean.name);
        etPhone.setText(bean.phone);
        // Switching area invalidates the current location. The ids are cleared, the project label
        // returns to the "请选择" placeholder, the typed-position row is shown only for the outer
        // option, and the dependent fields are reset. The grade label is not touched here.
        radioGroup.setOnCheckedChangeListener((rg, checkedId) -> {
            rlPosition.setVisibility(checkedId == R.id.tv_out ? View.VISIBLE : View.GONE);
            desProjectId = "";
            desBuildId = "";
            desRoomId = "";
            area_type = (checkedId == R.id.tv_inner) ? 0 : 1;
            tvProject.setText("请选择");
            tvProject.setTextColor(Color.parseColor("#ff4278be"));
            resetViewWithProject();
        });
        // Three thumbnails per row. The adapter gets the shared mUploadList, so the seeded add
        // tile and any added pictures are displayed from that same list.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1 is an already added picture; others open the picker
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(this).showDialog();
        });
    }

    private void initStartTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Range starts at the current moment with no upper bound. Only the month, day, hour and
        // minute wheels are shown, because the year and seconds flags are false. The custom
        // layout's confirm button reads "下一步".
        mStartTimePicker = new TimePickerBuilder(this, (date, v) -> {
            // A negative difference means the picked moment is before now. In that case a toast is
            // shown and startTime keeps its old value.
            if (date.getTime() - TimeUtils.getNowDate().getTime() < 0) {
                ToastUtil.show("最早开始时间不可早于当前时间");
                return;
            }
            // startTime is stored before the end picker opens, so the end picker validates against
            // this new value. The end picker is reset to the current time each time it opens.
            startTime = TimeUtils.date2String(date);
            mEndTimePicker.setDate(Calendar.getInstance());
            mEndTimePicker.show();
        }).setRangDate(selectedDate, null)
                .setType(new boolean[] {false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.pickerview_time, v -> {
                    // The custom layout supplies its own buttons, so their listeners are wired
                    // here. Confirm calls returnData, which runs the selection callback above.
                    // Cancel only closes the start picker.
                    Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    btnSubmit.setText("下一步");
                    Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    btnSubmit.setOnClickListener(v1 -> {
                        mStartTimePicker.returnData();
                    });
                    btnCancel.setOnClickListener(v1 -> {
                        mStartTimePicker.dismiss();
                    });
                })
                .build();
    }

    private void initEndTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Copies the current year through minute back into the calendar, which then becomes the
        // lower bound of the end picker's range.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();//系统当前时间
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        mEndTimePicker = new TimePickerBuilder(this, (date, v) -> {
            // Only a negative difference is rejected, so an end equal to the start is accepted.
            if (date.getTime() - TimeUtils.string2Date(startTime).getTime() < 0) {
                ToastUtil.show("最晚开始时间不可早于最早开始时间");
                return;
            }
            // Switches the label from placeholder color to the selected color once a valid range
            // exists.
            tvTime.setTextColor(Color.parseColor("#FF424455"));
            endTime = TimeUtils.date2String(date);

            // Both stored strings are parsed with "yyyy-MM-dd HH:mm" and reformatted as "MM-dd
            // HH:mm" for display, then joined with "至". startTime and endTime themselves are not
            // changed.
            String start = TimeUtils.date2String(TimeUtils.string2Date(startTime, "yyyy-MM-dd HH:mm"), "MM-dd HH:mm");
            String end = TimeUtils.date2String(TimeUtils.string2Date(endTime, "yyyy-MM-dd HH:mm"), "MM-dd HH:mm");
            tvTime.setText(String.format("%s至%s", start, end));
            // Dismissing both pickers ends the two-step flow. The cancel button below does the
            // same, so neither picker is left open.
            mEndTimePicker.dismiss();
            mStartTimePicker.dismiss();
        }).setRangDate(selectedDate, null)
                .setType(new boolean[] {false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.pickerview_time, v -> {
                    Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                    Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                    // Confirm calls returnData, which runs the callback above, including its check
                    // against startTime.
                    btnSubmit.setOnClickListener(v1 -> {
                        mEndTimePicker.returnData();
                    });
                    btnCancel.setOnClickListener(v1 -> {
                        mEndTimePicker.dismiss();
                        mStartTimePicker.dismiss();
                    });
                })
                .build();
    }

    /**
     * Runs on the main thread so the views can be updated directly from the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEvent event) {
        if (event != null) {
            // Only events typed "from_area_scan" are handled. This is the tag that scan() passes
            // to QrCodeActivity. The scanned string is resolved on the server to a position text.
            if (TextUtils.equals("from_area_scan", event.type)) {
                LoadingUtil.showLoadingDialog(this);
                WorkBiz.scanCodeInfo(event.scanString)
                        .subscribe(new ObserverAdapter<ScanCodeInfo>() {
                            @Override public void onNext(ScanCodeInfo result) {
                                LoadingUtil.dismissDialog();
                                // The loading dialog is already closed above. A null result leaves
                                // whatever position was typed.
                                if (result == null) {
                                    return;
                                }
                                etPosition.setText(result.spatialLocation);
                            }
                        });
            }
        }
    }

    /**
     * Results with request code 18 are parsed as system camera data and those with 112 as
     * selected-picture data. Other codes only reach the superclass call, which runs in every case.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 18) {
            getCameraResult(requestCode, resultCode);
        } else if (requestCode == 112) {
            getColumnResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getColumnResult(Intent data) {
        SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
            // On success the returned URL is appended to the grid through addAnnex. The images
            // sent on submit are read back from the adapter.
            @Override public void success(UploadLoadResult result) {
                mUploadPicAdapter.addAnnex(result.url);
            }

            @Override public void fail(String msg) {
     ToastUtil.show(msg);
 }
        });
    }

    private void getCameraResult(int requestCode, int resultCode) {
        // The camera path passes null as its data, so only the request and result codes reach the
        // parser.
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override public void success(UploadLoadResult result) {
                mUploadPicAdapter.addAnnex(result.url);
            }

            @Override public void fail(String msg) {
     ToastUtil.show(msg);
 }
        });
    }

    /**
     * Entry point of the location chain: getProject, then getBuilding, then getRoom for area 0.
     */
    @OnClick(R.id.ll_project) public void onLlProjectClicked() {
        getProject();
    }

    /**
     * Offers two choices. Index 0 sets both times to now and shows "立即上门". Index 1 opens the start
     * picker, which leads on to the end picker. The keyboard is hidden first so it does not cover
     * the picker.
     */
    @OnClick(R.id.ll_time) public void onLlTimeClicked() {
        InputMethodUtils.hideSoftInput(this);
        List<String> arr = new ArrayList<>();
        arr.add("立即上门");
        arr.add("其他时段");
        OptionsPickerView dialog = new OptionsPickerBuilder(this, (options1, options2, options3, m) -> {
            if (options1 == 0) {
                startTime = TimeUtils.date2String(TimeUtils.getNowDate());
                endTime = TimeUtils.date2String(TimeUtils.getNowDate());
                tvTime.setText("立即上门");
            } else {
                mStartTimePicker.setDate(Calendar.getInstance());
                mStartTimePicker.show();
            }
        }).setTitleText("选择时间").setSubmitText("确定").build();

        dialog.setPicker(arr);
        dialog.show();
    }

    /**
     * Bound to the view with id iv_back. It requests camera permission with request code 105 and,
     * when the permission is granted, opens QrCodeActivity tagged "from_area_scan". The result
     * comes back through onEvent. A denial only shows a toast.
     */
    @OnClick(R.id.iv_back) public void scan() {
        AndPermission.with(this)
                .requestCode(105)
                .permission(Permission.CAMERA)
                .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(this, rationale).show())
                .callback(new PermissionListener() {
                    @Override public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // The listener is shared per request code, so only code 105 opens the
                        // scanner.
                        if (requestCode == 105) {
                            QrCodeActivity.start(InitiateOrderActivity.this, "from_area_scan");
                        }
                    }

                    @Override public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtil.show("未授权，功能可能无法正常运行");
                    }
                })
                .start();
    }

    @OnClick(R.id.tv_eventType) public void selectEventType() {
        // Needs no earlier selection. The "eventType" tag routes the result to the last branch of
        // ActionListenerImpl.
        SimplePickerDialog.newInstance(new ActionListenerImpl(), mEventTypeList).show(getFragmentManager(), "eventType");
    }

    @OnClick(R.id.tv_gddl) public void selectGddl() { //选择工单大类
        // Large classes are requested for desProjectId with an empty parent id, so a location must
        // be chosen first.
        if (TextUtils.isEmpty(desProjectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }
        showClassificationDialog("", true);
    }

    @OnClick(R.id.tv_gdzl) public void selectGdzl() { //选择工单子类
        // The check is made on the label text. A default name written by baseConfigWithProject
        // therefore counts as chosen, even though no large class was picked in this screen.
        if (TextUtils.equals("请选择", tvGddl.getText().toString())) {
            ToastUtil.show("请先选择工单大类");
            return;
        }
        // The parent id is the large class picked here, or the OrderConfig default when
        // mSelectLargeClassificationPosition is -1. Example: picking the third large class sets
        // the position to 2, so mLargeClassificationList.get(2).id is sent.
        showClassificationDialog(mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassId : mLargeClassificationList.get(mSelectLargeClassificationPosition).id, false);
    }

    @OnClick(R.id.tv_clsx) public void selectClsx() { //选择处理时限
        if (TextUtils.isEmpty(desProjectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }

        if (TextUtils.equals("请选择", tvGdsx.getText().toString())) {
            ToastUtil.show("请先选择工单时限");
            return;
        }
        // Dispose limits are requested per time-limit id. That id is the picked one when a time
        // limit was chosen, otherwise mOrderConfig.woTimeLimitId.
        String workTypeByProjectId = mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitId : mTimeLimitList.get(mSelectTimeLimitPosition).id;
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.timeLimit(workTypeByProjectId)
                .subscribe(new ObserverAdapter<LimitTime>() {
                    @Override public void onNext(LimitTime result) {
                        LoadingUtil.dismissDialog();
                        // A null, missing or empty list is reported as a toast, and no dialog is
                        // opened.
                        if (result == null || result.timeLimits == null || result.timeLimits.isEmpty()) {
                            ToastUtil.show("处理时限为空");
                        } else {
                            // The list is stored before the dialog is shown, so the index returned
                            // under the "dispose" tag refers to this same list.
                            mDisposeList = result.timeLimits;
                            List<String> content = new ArrayList<>();
                            for (LimitTime.TimeLimitsBean bean : result.timeLimits) {
                                content.add(bean.name);
                            }
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "dispose");
                        }
                    }
                });
    }

    @OnClick(R.id.tv_fwlx) public void selectFwlx() { //选择服务类型
        if (TextUtils.equals("请选择", tvGdzl.getText().toString())) {
            ToastUtil.show("请先选择工单子类");
            return;
        }

        LoadingUtil.showLoadingDialog(this);
        Map<String, Object> param = new HashMap<>();
        // Service types depend only on the sub class: the picked one, or mOrderConfig.subClassId
        // when the position is -1. enableStatus is always sent as "1".
        param.put("subClassId", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
        param.put("enableStatus", "1");
        WorkBiz.getServiceType(param)
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("服务类型为空");
                        } else {
                            // This list replaces the previous one, so a stored service type
                            // position always refers to the latest fetch.
                            mServiceTypeList = result.list;
                            List<String> content = new ArrayList<>();
                            for (SelectList.Content bean : result.list) {
                                content.add(bean.name);
                            }
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "serviceType");
                        }
                    }
                });
    }

    /**
     * Time limits need a location, a sub class and a service type. Both ids are resolved as picked
     * position or config default before the request.
     */
    @OnClick(R.id.tv_gdsx) public void selectGdsx() { //选择工单时限
        if (TextUtils.isEmpty(desProjectId)) {
            ToastUtil.show("请先选择预约位置");
            return;
        }

        if (TextUtils.equals("请选择", tvGdzl.getText().toString())) {
            ToastUtil.show("请先选择工单子类");
            return;
        }

        if (TextUtils.equals("请选择", tvFwlx.getText().toString())) {
            ToastUtil.show("请先选择服务类型");
            return;
        }
        String subClassId = mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id;
        String serviceTypeId = mSelectServiceTypePosition == -1 ? mOrderConfig.serviceTypeId : mServiceTypeList.get(mSelectServiceTypePosition).id;
        LoadingUtil.showLoadingDialog(this);
        Map<String, Object> param = new HashMap<>();
        param.put("subClassId", subClassId);
        param.put("serviceTypeId", serviceTypeId);
        param.put("enableStatus", "1");
        WorkBiz.getTimeLimit(param)
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("工单时限为空");
                        } else {
                            // Picking a time limit later clears the dispose label, because dispose
                            // limits are fetched per time limit.
                            mTimeLimitList = result.list;
                            List<String> content = new ArrayList<>();
                            for (SelectList.Content bean : result.list) {
                                content.add(bean.name);
                            }
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "timeLimit");
                        }
                    }
                });
    }

    /**
     * Grades need no prior selection, and picking one resets nothing.
     */
    @OnClick(R.id.tv_gddj) public void selectGddj() { //选择工单等级
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getGrade()
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override public void onNext(SelectList result) {
                        LoadingUtil.dismissDialog();
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            ToastUtil.show("工单等级为空");
                        } else {
                            mGradeList = result.list;
                            List<String> content = new ArrayList<>();
                            for (SelectList.Content bean : result.list) {
                                content.add(bean.name);
                            }
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "grade");
                        }
                    }
                });
    }

    private void getProject() {
        LoadingUtil.showLoadingDialog(this);
        //获取项目列表
        WorkBiz.projectList("")
                .subscribe(new ObserverAdapter<CommunityRoot>() {
                    @Override public void onNext(CommunityRoot root) {
                        LoadingUtil.dismissDialog();
                        // An empty project list only closes the loading dialog; no picker is
                        // shown.
                        if (root.projectList != null && !root.projectList.isEmpty()) {
                            List<String> arr = new ArrayList<>();
                            for (Community b : root.projectList) {
                                arr.add(b.projectName);
                            }
                            // options1 indexes both arr and root.projectList, since arr was filled
                            // in the same order.
                            OptionsPickerView dialog = new OptionsPickerBuilder(InitiateOrderActivity.this, (options1, options2, options3, m) -> {
                                String projectName = arr.get(options1);
                                String projectId = root.projectList.get(options1).projectId;
                                getBuilding(projectName, projectId);
                            }).setTitleText("选择项目").setSubmitText("下一步").build();

                            dialog.setPicker(arr);
                            dialog.show();
                        }
                    }
                });
    }

    private void getBuilding(String projectName, String projectId) {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.buildingList(projectId)
                .subscribe(new ObserverAdapter<HouseList>() {
                    @Override public void onNext(HouseList house) {
                        LoadingUtil.dismissDialog();
                        // A null or empty building list shows nothing, and the location is left
                        // unchanged.
                        if (house != null && house.buildingList != null && !house.buildingList.isEmpty()) {
                            List<String> arr = new ArrayList<>();
                            for (House b : house.buildingList) {
                                arr.add(b.buildingName);
                            }
                            // For area 1 the location is complete at building level. The ids are
                            // stored, the label becomes project name plus building name, and the
                            // project config is loaded. For area 0 the room step follows and
                            // nothing is stored yet. The confirm button reads "确定" or "下一步" to
                            // match.
                            OptionsPickerView dialog = new OptionsPickerBuilder(InitiateOrderActivity.this, (options1, options2, options3, m) -> {
                                String bldName = arr.get(options1);
                                String buildId = house.buildingList.get(options1).buildingId;
                                if (area_type == 1) {
                                    desProjectId = projectId;
                                    desBuildId = buildId;
                                    tvProject.setText(projectName + bldName);
                                    tvProject.setTextColor(Color.parseColor("#FF424455"));
                                    baseConfigWithProject();
                                } else {
                                    getRoom(projectName, bldName, projectId, buildId);
                                }
                            }).setTitleText("选择楼栋").setSubmitText(area_type == 1 ? "确定" : "下一步").build();

                            dialog.setPicker(arr);
                            dialog.show();
                        }
                    }
                });
    }

    //获取房间列表
    private void getRoom(String projectName, String bldgName, String projectId, String buildId) {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.roomList(buildId).subscribe(new ObserverAdapter<HouseList>() {
            @Override
            public void onNext(HouseList house) {
                LoadingUtil.dismissDialog();
                // A null or empty room list ends the chain silently, so for area 0 no location is
                // committed.
                if (house != null && house.roomList != null && !house.roomList.isEmpty()) {
                    List<String> arr = new ArrayList<>();
                    for (House b : house.roomList) {
                        arr.add(b.roomName);
                    }
                    OptionsPickerView dialog = new OptionsPickerBuilder(InitiateOrderActivity.this, (options1, options2, options3, m) -> {
                        if (house.roomList.size() == 0) {
                            return;
                        }
                        String roomName = arr.get(options1);
                        // On the area 0 path this is where all three ids are committed together.
                        // The project config is loaded right after.
                        desProjectId = projectId;
                        desBuildId = buildId;
                        desRoomId = house.roomList.get(options1).roomId;
                        tvProject.setText(projectName + bldgName + roomName);
                        tvProject.setTextColor(Color.parseColor("#FF424455"));
                        baseConfigWithProject();
                    }).setTitleText("选择房间").build();

                    dialog.setPicker(arr);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Shared by both classification steps. isLarge decides which list is replaced and which tag
     * the dialog gets, so ActionListenerImpl reads from the matching list. largeClass is empty for
     * the top level and holds the parent id for sub classes.
     */
    private void showClassificationDialog(String largeClass, boolean isLarge) {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.ticketCategory(largeClass, desProjectId).subscribe(new ObserverAdapter<OrderType>() {
            @Override
            public void onNext(OrderType result) {
                LoadingUtil.dismissDialog();
                if (result == null || result.typeList == null || result.typeList.isEmpty()) {
                    ToastUtil.show("工单类别为空");
                } else {
                    List<OrderType.TypeListBean> typeList = result.typeList;
                    if (isLarge) {
                        mLargeClassificationList = typeList;
                    } else {
                        mSmallClassificationList = typeList;
                    }
                    List<String> content = new ArrayList<>();
                    for (OrderType.TypeListBean bean : result.typeList) {
                        content.add(bean.name);
                    }
                    if (isLarge) {
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "largeClassification");
                    } else {
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), content).show(getFragmentManager(), "smallClassification");
                    }
                }
            }
        });
    }

    /**
     * Validation runs in two stages. First the report content: event type, both times,
     * description, location and, for area 1, the typed position. Then none of the six
     * classification, time-limit and grade labels may still show the placeholder. Only then does
     * the confirm dialog appear. The request is sent when the user confirms.
     */
    @OnClick(R.id.tv_right) public void tv_submit() {
        if (mEventType == 0 || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(etExplain.getText().toString()) || TextUtils.isEmpty(desProjectId) || (area_type == 1 && TextUtils.isEmpty(etPosition.getText().toString()))) {
            ToastUtil.show("请完善报事内容");
        } else if (TextUtils.equals("请选择", tvGddl.getText().toString()) || TextUtils.equals("请选择", tvGdzl.getText().toString())
                || TextUtils.equals("请选择", tvFwlx.getText().toString()) || TextUtils.equals("请选择", tvGdsx.getText().toString())
                || TextUtils.equals("请选择", tvClsx.getText().toString()) || TextUtils.equals("请选择", tvGddj.getText().toString())) {
            ToastUtil.show("请完善基本信息");
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
                @Override
                public void confirm(Dialog dialog) {
                    LoadingUtil.showLoadingDialog(InitiateOrderActivity.this);
                    // The parameters are assembled at confirm time from the current fields and
                    // stored positions.
                    WorkBiz.repair(getRequestParams())
                            .subscribe(new ObserverAdapter<Empty>() {
                                @Override public void onNext(Empty result) {
                                    LoadingUtil.dismissDialog();
                                    // The confirm dialog and the screen close only after the
                                    // server returns a result.
                                    dialog.dismiss();
                                    ToastUtil.show("发起工单成功");
                                    finish();
                                }
                            });
                }
            });
            dialog.setTitle("确认提交工单");
            dialog.setLeft("再想想");
            dialog.setRight("确认提交");
            dialog.show();
        }
    }

    /**
     * Returns the five location-dependent labels to the placeholder in grey. The grade label and
     * the stored positions are left as they are.
     */
    public void resetViewWithProject() {
        tvGddl.setText("请选择");
        tvGddl.setTextColor(Color.parseColor("#999999"));
        tvGdzl.setText("请选择");
        tvGdzl.setTextColor(Color.parseColor("#999999"));
        tvFwlx.setText("请选择");
        tvFwlx.setTextColor(Color.parseColor("#999999"));
        tvGdsx.setText("请选择");
        tvGdsx.setTextColor(Color.parseColor("#999999"));
        tvClsx.setText("请选择");
        tvClsx.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Loads defaults for desProjectId and resets every position to -1, so later lookups fall back
     * to these defaults. A default with an empty name shows the placeholder, which blocks
     * submission until that field is picked.
     */
    public void baseConfigWithProject() {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getBaseConfigByProjectId(desProjectId)
                .subscribe(new ObserverAdapter<OrderConfig>() {
                    @Override
                    public void onNext(OrderConfig result) {
                        LoadingUtil.dismissDialog();
                        // Assigned only on success. After an error, mOrderConfig keeps whatever
                        // was loaded before.
                        mOrderConfig = result;
                        mSelectTimeLimitPosition = -1;
                        mSelectGradePosition = -1;
                        mSelectDisposePosition = -1;
                        mSelectLargeClassificationPosition = -1;
                        mSelectSmallClassificationPosition = -1;
                        mSelectServiceTypePosition = -1;
                        setValidTextAndColor(tvGddl, result.largeClassName);
                        setValidTextAndColor(tvGdzl, result.subClassName);
                        setValidTextAndColor(tvFwlx, result.serviceTypeName);
                        setValidTextAndColor(tvGdsx, result.woTimeLimitName);
                        setValidTextAndColor(tvClsx, result.disposeTimeLimitName);
                        setValidTextAndColor(tvGddj, result.woGradeName);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        resetViewWithProject();
                    }
                });
    }

    /**
     * A null or empty name gives the placeholder in grey; any other name is shown in the selected
     * color.
     */
    private void setValidTextAndColor(TextView view, String name) {
        view.setText(TextUtils.isEmpty(name) ? "请选择" : name);
        view.setTextColor(Color.parseColor(TextUtils.isEmpty(name) ? "#999999" : "#FF424455"));
    }

    /**
     * The reset chain follows the dependency order. A large class clears the sub class and
     * everything below it; a sub class clears the service type and below; a service type clears
     * the time limit and below; a time limit clears the dispose limit. Only labels and colors
     * change.
     */
    public void resetViewWithGddl() {
        tvGdzl.setText("请选择");
        tvGdzl.setTextColor(Color.parseColor("#999999"));
        resetViewWithGdzl();
    }

    public void resetViewWithGdzl() {
        tvFwlx.setText("请选择");
        tvFwlx.setTextColor(Color.parseColor("#999999"));
        resetViewFwlx();
    }

    public void resetViewFwlx() {
        tvGdsx.setText("请选择");
        tvGdsx.setTextColor(Color.parseColor("#999999"));
        resetViewGdsx();
    }

    public void resetViewGdsx() {
        tvClsx.setText("请选择");
        tvClsx.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Each id and name pair takes the list entry at the picked position, or the OrderConfig
     * default when the position is -1. Example: with mSelectGradePosition 2, gradeId and gradeName
     * come from mGradeList.get(2); with -1 they are woGradeId and woGradeName.
     */
    private Map<String, Object> getRequestParams() {
        Map<String, Object> param = new HashMap<>();
        // area_type also decides below which field supplies the position text.
        param.put("area_type", area_type);
        param.put("contact_mobile", etPhone.getText().toString());
        param.put("contact_name", etName.getText().toString());
        param.put("startVisitTime", startTime);
        param.put("endVisitTime", endTime);
        param.put("info", etExplain.getText().toString());
        // Area 0 sends the project, building and room label as the position; area 1 sends the
        // typed or scanned text.
        param.put("position", area_type == 0 ? tvProject.getText().toString() : etPosition.getText().toString());
        param.put("projectId", desProjectId);
        param.put("roomId", desRoomId);
        param.put("buildingId", desBuildId);
        param.put("eventType", mEventType);
        // Only pictures added through addAnnex are sent; the add tile is not a picture.
        param.put("images", mUploadPicAdapter.getImages());
        param.put("largeClassId", mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassId : mLargeClassificationList.get(mSelectLargeClassificationPosition).id);
        param.put("largeClassName", mSelectLargeClassificationPosition == -1 ? mOrderConfig.largeClassName : mLargeClassificationList.get(mSelectLargeClassificationPosition).name);
        param.put("typeId", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
        param.put("typeName", mSelectSmallClassificationPosition == -1 ? mOrderConfig.subClassName : mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
        param.put("disposeTimeLimitId", mSelectDisposePosition == -1 ? mOrderConfig.disposeTimeLimitId : mDisposeList.get(mSelectDisposePosition).id);
        param.put("disposeTimeLimit", mSelectDisposePosition == -1 ? mOrderConfig.disposeTimeLimitName : mDisposeList.get(mSelectDisposePosition).name);
        param.put("gradeId", mSelectGradePosition == -1 ? mOrderConfig.woGradeId : mGradeList.get(mSelectGradePosition).id);
        param.put("gradeName", mSelectGradePosition == -1 ? mOrderConfig.woGradeName : mGradeList.get(mSelectGradePosition).name);
        param.put("timeLimitId", mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitId : mTimeLimitList.get(mSelectTimeLimitPosition).id);
        param.put("timeLimitName", mSelectTimeLimitPosition == -1 ? mOrderConfig.woTimeLimitName : mTimeLimitList.get(mSelectTimeLimitPosition).name);
        param.put("serviceTypeId", mSelectServiceTypePosition == -1 ? mOrderConfig.serviceTypeId: mServiceTypeList.get(mSelectServiceTypePosition).id);
        return param;
    }

    /**
     * Routes each SimplePickerDialog result by its fragment tag, which must equal the tag given to
     * show(). Each branch stores the index, shows the name from the list loaded for that dialog,
     * and resets the fields further down the chain. The dispose and grade branches reset nothing.
     */
    private class ActionListenerImpl implements ActionListener {
        @Override public void onDoneClick(BaseDialogFragment fragment) {
            String value = fragment.getTag();
            if (TextUtils.equals("largeClassification", value)) {
                mSelectLargeClassificationPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvGddl.setText(mLargeClassificationList.get(mSelectLargeClassificationPosition).name);
                tvGddl.setTextColor(Color.parseColor("#FF424455"));
                resetViewWithGddl();
            } else if (TextUtils.equals("dispose", value)) {
                mSelectDisposePosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvClsx.setText(mDisposeList.get(mSelectDisposePosition).name);
                tvClsx.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("smallClassification", value)) {
                mSelectSmallClassificationPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvGdzl.setText(mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
                tvGdzl.setTextColor(Color.parseColor("#FF424455"));
                resetViewWithGdzl();
            } else if (TextUtils.equals("serviceType", value)) {
                mSelectServiceTypePosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvFwlx.setText(mServiceTypeList.get(mSelectServiceTypePosition).name);
                tvFwlx.setTextColor(Color.parseColor("#FF424455"));
                resetViewFwlx();
            } else if (TextUtils.equals("timeLimit", value)) {
                mSelectTimeLimitPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvGdsx.setText(mTimeLimitList.get(mSelectTimeLimitPosition).name);
                tvGdsx.setTextColor(Color.parseColor("#FF424455"));
                resetViewGdsx();
            } else if (TextUtils.equals("grade", value)) {
                mSelectGradePosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvGddj.setText(mGradeList.get(mSelectGradePosition).name);
                tvGddj.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("eventType", value)) {
                int p = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvEventType.setText(mEventTypeList.get(p));
                tvEventType.setTextColor(Color.parseColor("#ff4278be"));
                // Example: choosing "400报事" at index 2 sets mEventType to 3. 0 stays reserved for
                // "not chosen", which submit rejects.
                mEventType = p + 1;
            }
        }

        /**
         * Cancelling keeps the previous index and label unchanged.
         */
        @Override public void onCancelClick(BaseDialogFragment fragment) {
        }
    }
}
