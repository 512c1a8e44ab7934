/*
 * Runs a screen that adds, edits or completes a business-opportunity record. The launch type
 * passed to start sets the title, which rows are locked and which labels show as required.
 * onCreate wires the views, the scan helper and a live validation stream, then initData fills the
 * form from the server when an id is given. Each picker fetches its options and stores the chosen
 * id in a field: project gates the building and tracker lists, and building gates the room list.
 * Submit collects those ids and the box text into a map and sends an update when an id exists,
 * otherwise a create.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.dispatch.entity.SelectInfo;
import com.alnoto.dispatch.view.DispatchSelectDialog;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.OpportunityHelper;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.BrandInfoBox;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityBuild;
import com.alnoto.opportunity.entity.OpportunityDetail;
import com.alnoto.opportunity.entity.OpportunityProject;
import com.alnoto.opportunity.entity.OpportunityRoom;
import com.alnoto.opportunity.entity.SignInfo;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.ScanIdCardUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationOpportunityActivity extends BaseToolBarActivity {
    /**
     * Launch modes passed as operationType. getIntentData falls back to 0, so an intent without
     * the extra opens in add mode. These are plain non-final statics and are compared by value
     * everywhere below.
     */
    public static int TYPE_ADD = 0;
    public static int TYPE_EDIT = 1;
    public static int TYPE_PERFECT = 2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_opportunityStatus)
    LinearLayout llOpportunityStatus;
    @BindView(R.id.tv_opportunityStatus)
    TextView tvOpportunityStatus;
    @BindView(R.id.et_contactPhone)
    EditText etContactPhone;
    @BindView(R.id.tv_idCardCode)
    TextView tvIdCardCode;
    @BindView(R.id.et_certNo)
    EditText etCertNo;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_build)
    LinearLayout llBuild;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_track_name)
    LinearLayout llTrackName;
    @BindView(R.id.tv_track_name)
    TextView tvTrackName;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.et_contactAddress)
    EditText etContactAddress;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_formats)
    LinearLayout llFormats;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_formats)
    TextView tvFormats;
    @BindView(R.id.et_emergencyContact)
    EditText etEmergencyContact;
    @BindView(R.id.et_emergencyContactPhone)
    EditText etEmergencyContactPhone;
    @BindView(R.id.et_contactPosition)
    EditText etContactPosition;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_contactPhone_title)
    TextView tvContactPhoneTitle;
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @BindView(R.id.tv_certNo_title)
    TextView tvCertNoTitle;
    @BindView(R.id.tv_idCardCode_title)
    TextView tvIdCardCodeTitle;
    @BindView(R.id.tv_project_title)
    TextView tvProjectTitle;
    @BindView(R.id.tv_emergencyContact_title)
    TextView tvEmergencyContactTitle;
    @BindView(R.id.tv_emergencyContactPhone_title)
    TextView tvEmergencyContactPhoneTitle;
    @BindView(R.id.tv_track_name_title)
    TextView tvTrackNameTitle;
    @BindView(R.id.tv_opportunityStatus_title)
    TextView tvOpportunityStatusTitle;
    @BindView(R.id.tv_right)
    TextView tvSubmit;
    @BindView(R.id.tv_man)
    RadioButton tvMan;
    @BindView(R.id.tv_women)
    RadioButton tvWomen;
    @BindView(R.id.radio_group_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Gender code sent on submit: 1 for the man button and 2 for the woman button. It starts at 1,
     * so a form whose radio group is never touched still submits 1.
     */
    private int mGender = 1;
    /**
     * Ids behind the picker labels. The text views show only names, and these fields carry what is
     * actually submitted, so every picker and initData set the id and the label together.
     */
    private String mProjectId, mBuildId, mRoomId, mTrackId, mBrandId, mCategoryId,
            mFormatId, mId;
    private SignInfo mSignInfo;
    /**
     * mIdCardCode is a position in CARD_TYPE_LIST and defaults to 0. mOpportunityStatusCode is set
     * only from loaded detail, so a new record submits 0.
     */
    private int mIdCardCode, mOpportunityStatusCode;
    private static final List<String> CARD_TYPE_LIST = Arrays.asList("身份证", "护照", "港澳台居住证", "组织机构代码");
    private int mOperationType;
    /**
     * Kept current by the combineLatest stream in initTextChange; clickSubmit reads this flag
     * instead of checking the fields again.
     */
    private boolean isCanSubmit;
    /**
     * Created in onCreate and used both to launch a scan and to read its result in
     * onActivityResult.
     */
    private ScanIdCardUtil mScanIdCardUtil;

    /**
     * Starts the screen without sign info, which suits add and edit. Perfect mode needs the
     * overload below, because initData reads building and room from SignInfo in that mode.
     */
    public static void start(Context context, int type, String opportunityId) {
        Intent intent = new Intent(context, OperationOpportunityActivity.class);
        intent.putExtra("id", opportunityId);
        intent.putExtra("operationType", type);
        context.startActivity(intent);
    }

    /**
     * Overload that also passes SignInfo. getIntentData reads it back with getSerializableExtra,
     * so the object travels as a Serializable extra.
     */
    public static void start(Context context, int type, String opportunityId, SignInfo signInfo) {
        Intent intent = new Intent(context, OperationOpportunityActivity.class);
        intent.putExtra("id", opportunityId);
        intent.putExtra("operationType", type);
        intent.putExtra("signInfo", signInfo);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // mId stays null for a new record. initData and clickSubmit use that null to tell add from
        // edit.
        mId = getIntent().getStringExtra("id");
        mOperationType = getIntent().getIntExtra("operationType", 0);
        mSignInfo = (SignInfo) getIntent().getSerializableExtra("signInfo");
    }

    @Override
    public String getCurrentTitle() {
        // Any type other than edit or perfect, including the default 0, gets the add title.
        if (mOperationType == TYPE_EDIT) {
            return "编辑商机";
        } else if (mOperationType == TYPE_PERFECT) {
            return "完善商机";
        }
        return "添加商机";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_opportunity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens and resizes the window when it appears,
        // so the lower inputs stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initRequire, initTextChange and initData all branch on mOperationType or mId, so both
        // must already be set from the intent at this point.
        initView();
        initRequire();
        initScanIdCard();
        initTextChange();
        initData();
    }

    private void initScanIdCard() {
        mScanIdCardUtil = new ScanIdCardUtil(this, 3);
    }

    private void initView() {
        // Defaults the tracker to the logged-in user. A new record therefore submits that user's
        // employee id and name unless another tracker is picked; loaded detail overwrites both.
        tvTrackName.setText(App.getLoginBean().name);
        mTrackId = App.getLoginBean().employeeId;
        // tv_right is the toolbar action that acts as the submit button; clickSubmit is bound to
        // it.
        tvSubmit.setVisibility(View.VISIBLE);
        // Any checked id other than the man button maps to 2. The listener also fires when
        // initData checks a button, so a loaded gender reaches mGender.
        radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
            mGender = checkedId == R.id.tv_man ? 1 : 2;
        });
    }

    /**
     * These labels only change how the form looks. The real check is in initTextChange: it always
     * needs name, phone and project, and needs the certificate number and both emergency fields
     * only in perfect mode.
     */
    private void initRequire() {
        tvNameTitle.setText(Utils.setRequiredField("商机名称"));
        tvContactPhoneTitle.setText(Utils.setRequiredField("联系电话"));
        tvGenderTitle.setText(Utils.setRequiredField("性别"));
        tvProjectTitle.setText(Utils.setRequiredField("所属项目"));
        // Project is fixed once a record exists, in both edit and perfect modes. The building and
        // tracker lists are fetched per project.
        if (mOperationType != TYPE_ADD) {
            llProject.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvProject);
        }
        // Perfect mode locks everything that comes from the sign info or the existing record. It
        // marks the certificate and emergency fields as required instead.
        if (mOperationType == TYPE_PERFECT) {
            llBuild.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvBuild);
            llRoom.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvRoom);
            llOpportunityStatus.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvOpportunityStatus);
            llTrackName.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvTrackName);
            llCategory.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvCategory);
            llFormats.setEnabled(false);
            OpportunityHelper.setCannotSelect(tvFormats);
            tvIdCardCodeTitle.setText(Utils.setRequiredField("证件类型"));
            tvCertNoTitle.setText(Utils.setRequiredField("证件号码"));
            tvEmergencyContactTitle.setText(Utils.setRequiredField("紧急联系人"));
            tvEmergencyContactPhoneTitle.setText(Utils.setRequiredField("联系人电话"));
        } else {
            // Status and tracker are marked required only outside perfect mode, where those rows
            // stay editable.
            tvOpportunityStatusTitle.setText(Utils.setRequiredField("商机状态"));
            tvTrackNameTitle.setText(Utils.setRequiredField("商机跟踪人"));
        }
    }

    private void initData() {
        // A new record has no id, so nothing is loaded and the form keeps the defaults set in
        // initView.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        // In perfect mode, building and room come from SignInfo and are filled before the request.
        // The detail response must not overwrite them; see the guard at the end of onNext.
        if (mOperationType == TYPE_PERFECT) {
            mRoomId = mSignInfo.roomId;
            mBuildId = mSignInfo.buildingId;
            tvBuild.setText(mSignInfo.buildingName);
            tvRoom.setText(mSignInfo.roomName);
        }
        OpportunityBiz.getOpportunityDetail(mId).subscribe(new ObserverAdapter<OpportunityDetail>() {
            @Override
            public void onNext(OpportunityDetail opportunityDetail) {
                // A null body leaves the form unchanged.
                if (opportunityDetail == null) return;
                etName.setText(opportunityDetail.name);
                tvOpportunityStatus.setText(opportunityDetail.opportunityStatusName);
                mOpportunityStatusCode = opportunityDetail.opportunityStatusCode;
                etContactPhone.setText(opportunityDetail.contactPhone);
                // Gender codes arrive as strings. Any value other than "1" or "2" leaves the radio
                // group as it is.
                if (TextUtils.equals(opportunityDetail.genderCode, "1")) {
                    tvMan.setChecked(true);
                } else if (TextUtils.equals(opportunityDetail.genderCode, "2")) {
                    tvWomen.setChecked(true);
                }
                tvIdCardCode.setText(opportunityDetail.certTypeName);
                // The certificate code is recovered from the display name by its position in
                // CARD_TYPE_LIST. For example, a name equal to the second entry gives 1. An
                // unknown or null name returns -1 and keeps the previous mIdCardCode, which is 0
                // by default.
                int certTypeIndex = CARD_TYPE_LIST.indexOf(opportunityDetail.certTypeName);
                if (certTypeIndex >= 0) {
                    mIdCardCode = certTypeIndex;
                }
                etCertNo.setText(opportunityDetail.certNo);
                tvProject.setText(opportunityDetail.projectName);
                tvTrackName.setText(opportunityDetail.trackerName);
                etContactAddress.setText(opportunityDetail.contactAddress);
                tvBrandName.setText(opportunityDetail.brandDataName);
                tvFormats.setText(opportunityDetail.formatName);
                tvCategory.setText(opportunityDetail.categoryName);
                etEmergencyContact.setText(opportunityDetail.emergencyContact);
                etEmergencyContactPhone.setText(opportunityDetail.emergencyContactPhone);
                etRemark.setText(opportunityDetail.remark);
                etContactPosition.setText(opportunityDetail.contactPosition);
                // Ids are stored next to the labels, so resubmitting without touching any picker
                // sends the loaded values.
                mProjectId = opportunityDetail.projectId;
                mBrandId = opportunityDetail.brandDataId;
                mCategoryId = opportunityDetail.categoryId;
                mFormatId = opportunityDetail.formatId;
                // Replaces the logged-in user set in initView with the record's tracker.
                mTrackId = opportunityDetail.trackerId;
                //如果是完善商机时不显示，由外部带进来
                if (mOperationType != TYPE_PERFECT) {
                    mRoomId = opportunityDetail.roomId;
                    mBuildId = opportunityDetail.buildingId;
                    tvBuild.setText(opportunityDetail.buildingName);
                    tvRoom.setText(opportunityDetail.roomName);
                }
            }
        });
    }

    private void initTextChange() {
        // Shows the live remark length against 200; for example, 37 characters displays 37/200.
        // This only displays the count.
        RxTextView.textChanges(etRemark).subscribe(charSequence -> tvMaxNum.setText(String.format("%s/200", charSequence.length())));
        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);

        // combineLatest emits once all six sources have emitted. RxTextView emits the current text
        // on subscribe, so a verdict exists at once and is recomputed whenever any of the six
        // changes. tvProject is watched as a TextView, so a project picked in the dialog or loaded
        // from detail both count.
        Observable.combineLatest(RxTextView.textChanges(etName), RxTextView.textChanges(etContactPhone),
                RxTextView.textChanges(tvProject), RxTextView.textChanges(etCertNo),
                RxTextView.textChanges(etEmergencyContact), RxTextView.textChanges(etEmergencyContactPhone),
                (name, phone, project, certNo, emergencyName, emergencyPhone) -> {
                    // Name, phone and project are required in every mode.
                    boolean baseMission = !(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(project));
                    boolean isMission = true;
                    // Certificate number and both emergency fields count only in perfect mode; in
                    // add and edit isMission stays true. Example: in perfect mode with name, phone
                    // and project set but certNo empty, the result is true && false, which is
                    // false.
                    if (mOperationType == TYPE_PERFECT) {
                        isMission = !(TextUtils.isEmpty(certNo) || TextUtils.isEmpty(emergencyName) || TextUtils.isEmpty(emergencyPhone));
                    }
                    return baseMission && isMission;
                }).subscribe(new ObserverAdapter<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The flag is the gate that clickSubmit reads; the colour is only a visual hint.
                isCanSubmit = aBoolean;
                if (aBoolean) {
                    tvSubmit.setTextColor(Color.parseColor("#4278be"));
                } else {
                    // The same blue with alpha 0x80 in the #AARRGGBB form, which is about half
                    // opacity, so the action looks disabled.
                    tvSubmit.setTextColor(Color.parseColor("#804278be"));
                }
            }
        });
    }

    /**
     * Picks the certificate type from the fixed local list, with no server call.
     */
    @OnClick(R.id.tv_idCardCode)
    public void clickCardType() {
        SimplePickerDialog simplePickerDialog = SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                tvIdCardCode.setText(CARD_TYPE_LIST.get(selectedItemPosition));
                // The list position itself is sent as idCardCode, so the order of CARD_TYPE_LIST is
                // the code mapping. Reordering it changes what is submitted. Only the first entry
                // shows the scan button. Loaded detail also sets mIdCardCode from the type name.
                mIdCardCode = selectedItemPosition;
                ivScan.setVisibility(selectedItemPosition == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, CARD_TYPE_LIST, "请选择证件类型");
        simplePickerDialog.show(getFragmentManager(), "");
    }

    /**
     * Fetches the projects on each tap and shows their names. The chosen position indexes both the
     * name list and the server list, and these line up because the names were built in the same
     * order.
     */
    @OnClick(R.id.ll_project)
    public void clickProject() {
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getOpportunityProjectList().subscribe(new ObserverAdapter<OpportunityProject>() {
            @Override
            public void onNext(OpportunityProject opportunityProject) {
                // The loading dialog is dismissed before the emptiness check, so an empty list
                // closes the spinner and shows nothing.
                LoadingUtil.dismissDialog();
                if (opportunityProject == null || opportunityProject.projectList == null ||
                        opportunityProject.projectList.size() == 0) return;
                List<String> projectList = new ArrayList<>();
                for (OpportunityProject.Project project : opportunityProject.projectList) {
                    projectList.add(project.projectName);
                }
                SimplePickerDialog simplePickerDialog = SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        // Only the project id and label change here; building, room and tracker
                        // keep their current values.
                        mProjectId = opportunityProject.projectList.get(selectedItemPosition).projectId;
                        tvProject.setText(projectList.get(selectedItemPosition));
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {
                    }
                }, projectList, "请选择所属项目");
                simplePickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    @OnClick(R.id.ll_build)
    public void clickBuild() {
        // Buildings are listed per project, so a project must be chosen first.
        if (TextUtils.isEmpty(mProjectId)) {
            ToastUtil.show("请选择所属项目");
            return;
        }
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getOpportunityBuildList(mProjectId).subscribe(new ObserverAdapter<OpportunityBuild>() {
            @Override
            public void onNext(OpportunityBuild opportunityBuild) {
                LoadingUtil.dismissDialog();
                if (opportunityBuild == null || opportunityBuild.buildingList == null ||
                        opportunityBuild.buildingList.size() == 0) return;
                List<String> buildList = new ArrayList<>();
                for (OpportunityBuild.Build build : opportunityBuild.buildingList) {
                    buildList.add(build.buildingName);
                }
                SimplePickerDialog simplePickerDialog = SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        // The id is read from the server list at the same position as the name
                        // shown in buildList.
                        mBuildId = opportunityBuild.buildingList.get(selectedItemPosition).buildingId;
                        tvBuild.setText(buildList.get(selectedItemPosition));
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {
                    }
                }, buildList, "请选择意向区域");
                simplePickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    @OnClick(R.id.ll_room)
    public void clickRoom() {
        // Rooms are listed per building, so a building must be chosen first.
        if (TextUtils.isEmpty(mBuildId)) {
            ToastUtil.show("请选择意向区域");
            return;
        }
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getOpportunityRoomList(mBuildId).subscribe(new ObserverAdapter<OpportunityRoom>() {
            @Override
            public void onNext(OpportunityRoom opportunityRoom) {
                LoadingUtil.dismissDialog();
                if (opportunityRoom == null || opportunityRoom.roomList == null ||
                        opportunityRoom.roomList.size() == 0) return;
                // Rooms go through DispatchSelectDialog, which works on SelectInfo id and name
                // pairs rather than plain strings.
                ArrayList<SelectInfo> roomList = new ArrayList<>();
                for (OpportunityRoom.Room room : opportunityRoom.roomList) {
                    SelectInfo selectInfo = new SelectInfo();
                    selectInfo.id = room.roomId;
                    selectInfo.name = room.roomName;
                    roomList.add(selectInfo);
                }
                DispatchSelectDialog dispatchSelectDialog = new DispatchSelectDialog(OperationOpportunityActivity.this, "请选择意向铺位");
                // The listener receives the label text and a list of ids, and only the first id is
                // stored. With an empty id list, mRoomId keeps its old value while the label is
                // still replaced by data.
                dispatchSelectDialog.setSelectListener((data, ids) -> {
                    if (ids.size() > 0) {
                        mRoomId = ids.get(0);
                    }
                    tvRoom.setText(data);
                    dispatchSelectDialog.dismiss();
                });
                dispatchSelectDialog.setData(roomList);
                dispatchSelectDialog.show();
            }
        });
    }

    /**
     * Picking a brand also sets category and format from that brand. Those two rows have no picker
     * of their own in this class.
     */
    @OnClick(R.id.ll_brand_name)
    public void clickBrandName() {
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getBrandInfoBox().subscribe(new ObserverAdapter<BrandInfoBox>() {
            @Override
            public void onNext(BrandInfoBox brandInfoBox) {
                LoadingUtil.dismissDialog();
                if (brandInfoBox == null || brandInfoBox.list == null ||
                        brandInfoBox.list.size() == 0) return;
                List<String> brandList = new ArrayList<>();
                for (BrandInfoBox.Brand brand : brandInfoBox.list) {
                    brandList.add(brand.brandName);
                }
                SimplePickerDialog simplePickerDialog = SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        // Brand id, category id and format id are all taken from the one chosen
                        // entry, so the three stay consistent with each other.
                        BrandInfoBox.Brand brand = brandInfoBox.list.get(selectedItemPosition);
                        mBrandId = brand.brandId;
                        mCategoryId = brand.categoryId;
                        mFormatId = brand.formatId;
                        tvBrandName.setText(brand.brandName);
                        tvCategory.setText(brand.categoryName);
                        tvFormats.setText(brand.formatName);
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {
                    }
                }, brandList, "请选择品牌名称");
                simplePickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    @OnClick(R.id.ll_track_name)
    public void clickTrackName() {
        // Trackers are listed per project, so a project must be chosen first.
        if (TextUtils.isEmpty(mProjectId)) {
            ToastUtil.show("请选择所属项目");
            return;
        }
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getAssignList(mProjectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
            @Override
            public void onNext(OpportunityAssign opportunityAssign) {
                LoadingUtil.dismissDialog();
                if (opportunityAssign == null || opportunityAssign.list == null ||
                        opportunityAssign.list.size() == 0) return;
                List<String> assignList = new ArrayList<>();
                for (OpportunityAssign.ListBean list : opportunityAssign.list) {
                    assignList.add(list.name);
                }
                SimplePickerDialog simplePickerDialog = SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        // The id and the name are kept together because submit sends both
                        // trackerId and trackerName.
                        mTrackId = opportunityAssign.list.get(selectedItemPosition).id;
                        tvTrackName.setText(assignList.get(selectedItemPosition));
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {
                    }
                }, assignList, "请选择跟进人");
                simplePickerDialog.show(getFragmentManager(), "");
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void clickSubmit() {
        // isCanSubmit comes from initTextChange and stays false until that stream reports a
        // complete form.
        if (!isCanSubmit) {
            ToastUtil.show("请完善相关信息");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                // Builds the request body from the stored ids and the current box text. Ids that
                // were never picked or loaded go in as null values.
                Map<String, Object> map = new HashMap<>();
                map.put("name", etName.getText().toString());
                map.put("opportunityStatusCode", mOpportunityStatusCode);
                map.put("contactPhone", etContactPhone.getText().toString());
                map.put("gender", mGender);
                // Sends the CARD_TYPE_LIST position, which is 0 when no type was picked or loaded.
                map.put("idCardCode", mIdCardCode);
                map.put("certNo", etCertNo.getText().toString());
                map.put("projectId", mProjectId);
                map.put("buildingId", mBuildId);
                map.put("roomId", mRoomId);
                map.put("trackerId", mTrackId);
                map.put("contactAddress", etContactAddress.getText().toString());
                map.put("brandDataId", mBrandId);
                map.put("categoryId", mCategoryId);
                map.put("formatId", mFormatId);
                map.put("emergencyContact", etEmergencyContact.getText().toString());
                map.put("emergencyContactPhone", etEmergencyContactPhone.getText().toString());
                map.put("contactPosition", etContactPosition.getText().toString());
                map.put("remark", etRemark.getText().toString());
                // trackerName is read from the label, which holds the logged-in user, the loaded
                // tracker or the picked one.
                map.put("trackerName", tvTrackName.getText().toString());
                LoadingUtil.showLoadingDialog(OperationOpportunityActivity.this);
                Observable<Empty> observable;
                // An id from the intent means the record exists, so edit and perfect update it
                // while add creates a new one.
                if (!TextUtils.isEmpty(mId)) {
                    map.put("id", mId);
                    observable = OpportunityBiz.updateBusiness(map);
                } else {
                    observable = OpportunityBiz.createBusiness(map);
                }
                observable.subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("提交成功");
                        // Closes the screen only after the request reports success through onNext.
                        finish();
                    }
                });
            }
        });
        // The request is built and sent only from the confirm callback, so closing the dialog
        // without confirming sends nothing.
        confirmDialog.setTitle("确认提交商机？");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }

    @OnClick(R.id.iv_scan)
    public void scan() {
        // The scan result arrives later through onActivityResult.
        mScanIdCardUtil.scanIdCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the scan helper with its request and result codes.
        // Whatever it returns replaces the certificate number text, and that change also feeds the
        // validation stream.
        String cardIdResult = mScanIdCardUtil.getCardIdResult(requestCode, resultCode, data);
        etCertNo.setText(cardIdResult);
    }
}
