/*
 * Converts an opportunity record into a deal customer through a form screen. start packs the list
 * record into the Intent and getIntentData unpacks it. onCreate wires the listeners before
 * initData fetches the detail and fills the form, so filling it also updates the remark counter
 * and the gender state. Picker dialogs, image upload and ID scanning write into the shared fields
 * mIdCardCode, mTrackId, the certificate image URLs and the edit texts. clickCommit checks the
 * required text, asks for confirmation, posts everything with transformBusiness and finishes the
 * screen on success.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityDetail;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.ScanIdCardUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商机转换
 */
public class TransformOpportunityActivity extends BaseToolBarActivity {

    @BindView(R.id.et_name)
    EditText etName;//客户姓名
    @BindView(R.id.et_contactPhone)
    EditText etContactPhone;//电话
    @BindView(R.id.tv_idCardCode)
    TextView tvIdCardCode;//证件类型 0->身份证,1->护照
    @BindView(R.id.et_certNo)
    EditText etCertNo;//证件号码

    @BindView(R.id.radio_group_gender)
    RadioGroup radioGroupGender;

    @BindView(R.id.iv_certImgPros)
    ImageView ivCertImgPros;//证件正面照
    @BindView(R.id.iv_certImgCons)
    ImageView ivCertImgCons;//证件反面照
    @BindView(R.id.et_emergencyContact)
    EditText etEmergencyContact;//紧急联系人
    @BindView(R.id.et_emergencyContactPhone)
    EditText etEmergencyContactPhone;//紧急联系人电话
    @BindView(R.id.et_contactPosition)
    EditText etContactPosition;//联系人职位
    @BindView(R.id.et_bankOfDeposit)
    EditText etBankOfDeposit;//开户银行
    @BindView(R.id.et_bankAccount)
    EditText etBankAccount;//银行账号
    @BindView(R.id.tv_track_name)
    TextView tvTrackName;//跟进人
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;//备注字数



    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;//客户姓名
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;//性别
    @BindView(R.id.tv_contactPhone_title)
    TextView tvContactPhoneTitle;//电话
    @BindView(R.id.tv_idCardCode_title)
    TextView tvIdCardCodeTitle;//证件类型
    @BindView(R.id.tv_certNo_title)
    TextView tvCertNoTitle;//证件号码
    @BindView(R.id.tv_emergencyContact_title)
    TextView tvEmergencyContactTitle;//紧急联系人
    @BindView(R.id.tv_emergencyContactPhone_title)
    TextView tvEmergencyContactPhoneTitle;//紧急联系人电话



    private OpportunityInfo.RecordsBean mOpportunityInfo;
    /**
     * Stays 0 until initData or the radio group sets it, so committing before the detail arrives
     * sends 0.
     */
    private int mGender;//性别 1->男,2->女
    /**
     * Index into mCardTypeList, whose four labels sit in the same order as the codes above; sent
     * as idCardCode.
     */
    private int mIdCardCode;//证件类型 0->身份证,1->护照,2->港澳台居住证,3->组织机构代码
    /**
     * Set from the fetched detail and replaced by the follower picker; sent as trackerId.
     */
    private String mTrackId;//跟进人id
    /**
     * Set by onViewClicked before the upload dialog opens and read when a result arrives, so it
     * decides which slot the uploaded URL lands in; any value other than 1 goes to the back side.
     */
    private int mCertImgType;//1是正面照 2是反面照
    /**
     * Filled by the upload callbacks; stays null if no image of that side was chosen, and is sent
     * as it stands.
     */
    private String mCertImgProsUrl;
    private String mCertImgConsUrl;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_man)
    RadioButton tvMan;
    @BindView(R.id.tv_women)
    RadioButton tvWomen;

    /**
     * Order matters: positions double as certificate type codes, and only position 0 shows the
     * scan button.
     */
    private List<String> mCardTypeList = Arrays.asList("身份证", "护照", "港澳台居住证", "组织机构代码");
    private ScanIdCardUtil mScanIdCardUtil;

    /**
     * The record travels as a Serializable extra under "info", the same key getIntentData reads
     * back.
     */
    public static void start(Context context, OpportunityInfo.RecordsBean info) {
        Intent intent = new Intent(context, TransformOpportunityActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // initData dereferences this record's id, so this must have run before onCreate reaches
        // initData.
        mOpportunityInfo = (OpportunityInfo.RecordsBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens so lower fields stay reachable;
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Listeners come before initData so the texts it sets update the remark counter, and its
        // radio check also passes through the gender listener.
        initListener();
        initRequire();
        initScanIdCard();
        initData();
    }


    private void initScanIdCard() {
        // scan() starts the helper's scan, and onActivityResult reads the outcome back through
        // getCardIdResult.
        mScanIdCardUtil = new ScanIdCardUtil(this, 3);
    }

    private void initRequire() {
        // Seven titles are marked as required, but clickCommit checks only the five text fields
        // among them.
        tvNameTitle.setText(Utils.setRequiredField("客户名称"));
        tvGenderTitle.setText(Utils.setRequiredField("性别"));
        tvContactPhoneTitle.setText(Utils.setRequiredField("联系电话"));
        tvIdCardCodeTitle.setText(Utils.setRequiredField("证件类型"));
        tvCertNoTitle.setText(Utils.setRequiredField("证件号码"));
        tvEmergencyContactTitle.setText(Utils.setRequiredField("紧急联系人"));
        tvEmergencyContactPhoneTitle.setText(Utils.setRequiredField("紧急联系人电话"));
    }

    private void initListener() {
        // Shows the remark length against 200; for example, 37 characters display "37/200". It
        // only counts and does not cut input.
        RxTextView.textChanges(etRemark).subscribe(charSequence -> tvMaxNum.setText(String.format("%s/200", charSequence.length())));

        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);

        //性别
        radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than tv_man counts as 2, so only the codes 1 and 2 come from
            // here.
            mGender = checkedId == R.id.tv_man ? 1 : 2;
        });
    }

    private void initData() {
        // Fetches the full detail by the record id; a null result leaves the form as it was.
        OpportunityBiz.getOpportunityDetail(mOpportunityInfo.id).subscribe(new ObserverAdapter<OpportunityDetail>() {
            @Override
            public void onNext(OpportunityDetail opportunityDetail) {
                if (opportunityDetail == null) return;
                etName.setText(opportunityDetail.name);
                etContactPhone.setText(opportunityDetail.contactPhone);
                tvIdCardCode.setText(opportunityDetail.certTypeName);
                // Maps the label back to its code; for example, "护照" gives 1, and a label not in
                // mCardTypeList gives -1.
                mIdCardCode = mCardTypeList.indexOf(opportunityDetail.certTypeName);
                mTrackId = opportunityDetail.trackerId;
                etCertNo.setText(opportunityDetail.certNo);
                etEmergencyContact.setText(opportunityDetail.emergencyContact);
                etEmergencyContactPhone.setText(opportunityDetail.emergencyContactPhone);
                etContactPosition.setText(opportunityDetail.contactPosition);
                tvTrackName.setText(opportunityDetail.trackerName);
                etRemark.setText(opportunityDetail.remark);

                // genderCode "1" selects male; every other value, null included, selects female,
                // and mGender is set alongside the radio check.
                if (TextUtils.equals("1", opportunityDetail.genderCode)) {
                    mGender = 1;
                    tvMan.setChecked(true);
                } else {
                    mGender = 2;
                    tvWomen.setChecked(true);
                }

            }
        });
    }

    @OnClick(R.id.ll_card_type)
    public void clickCardType() {
        // The chosen position becomes both the shown label and mIdCardCode.
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                int selectedItemPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvIdCardCode.setText(mCardTypeList.get(selectedItemPosition));
                mIdCardCode = selectedItemPosition;
                //目前只支持扫描身份证
                ivScan.setVisibility(selectedItemPosition == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mCardTypeList, "请选择证件类型").show(getFragmentManager(), "");
    }

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        // The five required values are captured here. The optional fields, by contrast, are read
        // later inside confirm.
        final String name = etName.getText().toString();
        final String contactPhone = etContactPhone.getText().toString();
        final String certNo = etCertNo.getText().toString();
        final String emergencyContact = etEmergencyContact.getText().toString();
        final String emergencyContactPhone = etEmergencyContactPhone.getText().toString();

        // Any empty field shows a toast and stops before the confirm dialog; whitespace-only text
        // passes, since isEmpty checks only length.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(contactPhone) || TextUtils.isEmpty(certNo) || TextUtils.isEmpty(emergencyContact) || TextUtils.isEmpty(emergencyContactPhone)) {
            ToastUtil.show("请完善相关信息");
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                // Closed first so it is gone before the loading dialog appears.
                dialog.dismiss();
                // Keys are the request field names; certImgPros and certImgCons are null when no
                // image of that side was uploaded.
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("gender", mGender);
                map.put("id", mOpportunityInfo.id);
                map.put("contactPhone", contactPhone);
                map.put("idCardCode", mIdCardCode);
                map.put("certNo", certNo);
                map.put("certImgPros", mCertImgProsUrl);
                map.put("certImgCons", mCertImgConsUrl);
                map.put("emergencyContact", emergencyContact);
                map.put("emergencyContactPhone", emergencyContactPhone);
                map.put("contactPosition", etContactPosition.getText().toString());
                map.put("bankOfDeposit", etBankOfDeposit.getText().toString());
                map.put("bankAccount", etBankAccount.getText().toString());
                map.put("remark", etRemark.getText().toString());
                map.put("trackerId", mTrackId);
                //下面是需要回传的参数
                map.put("opportunityStatusCode", mOpportunityInfo.opportunityStatusCode);
                map.put("projectId", mOpportunityInfo.projectId);

                LoadingUtil.showLoadingDialog(TransformOpportunityActivity.this);

                // On success the loading dialog closes, a toast confirms the change and the screen
                // finishes.
                OpportunityBiz.transformBusiness(map).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("转换成功");
                        finish();
                    }
                });
            }
        });

        confirmDialog.setTitle("确认转换客户为成交客户？");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }


    @OnClick({R.id.iv_certImgPros, R.id.iv_certImgCons})
    public void onViewClicked(View view) {
        // Both images share this handler, and the view id sets which side the next upload fills.
        switch (view.getId()) {
            case R.id.iv_certImgPros:
                mCertImgType = 1;
                break;
            case R.id.iv_certImgCons:
                mCertImgType = 2;
                break;
        }
        // Pictures from this dialog come back through onActivityResult.
        new UploadHelper(this).showDialog();
    }

    @OnClick(R.id.ll_track_name)
    public void clickTrackName() {
        LoadingUtil.showLoadingDialog(this);
        // Loads the followers for the record's project each time the row is tapped.
        OpportunityBiz.getAssignList(mOpportunityInfo.projectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
            @Override
            public void onNext(OpportunityAssign opportunityAssign) {
                LoadingUtil.dismissDialog();
                // An empty or missing list just closes the loading dialog without showing a
                // picker.
                if (opportunityAssign == null || opportunityAssign.list == null || opportunityAssign.list.size() == 0)
                    return;
                // Names are added in list order, so a picker position indexes the same entry in
                // opportunityAssign.list; for example, position 2 takes list.get(2).id.
                final ArrayList<String> strings = new ArrayList<>();
                for (OpportunityAssign.ListBean listBean : opportunityAssign.list) {
                    strings.add(listBean.name);
                }

                SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment fragment) {
                        int selectedItemPosition = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                        mTrackId = opportunityAssign.list.get(selectedItemPosition).id;
                        tvTrackName.setText(strings.get(selectedItemPosition));
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment fragment) {

                    }
                }, strings, "请选择跟进人").show(getFragmentManager(), "");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 18 goes to getCameraResult and 112 to getColumnResult; both fill the side
        // chosen by mCertImgType. super still runs afterwards for every code.
        if (requestCode == 18) {
            getCameraResult(requestCode, resultCode);
        } else if (requestCode == 112) {
            getColumnResult(data);
        } else if (requestCode == ScanIdCardUtil.SCAN_REQUEST_CODE) {
            String cardIdResult = mScanIdCardUtil.getCardIdResult(requestCode, resultCode, data);
            // The scan result replaces the certificate number text.
            etCertNo.setText(cardIdResult);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        // The result Intent is not forwarded here; null is passed in its place.
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode,
                resultCode, null, new CommonBiz.CallBack() {
                    @Override
                    public void success(UploadLoadResult result) {
                        // 1 stores the front URL and shows it in ivCertImgPros; any other value
                        // stores and shows the back.
                        if (mCertImgType == 1) {
                            mCertImgProsUrl = result.url;
                            Glide.with(TransformOpportunityActivity.this).load(result.url).into(ivCertImgPros);
                        } else {
                            mCertImgConsUrl = result.url;
                            Glide.with(TransformOpportunityActivity.this).load(result.url).into(ivCertImgCons);
                        }
                    }

                    @Override
                    public void fail(String errorInfo) {
                        // A failed upload only shows the message, and the previous URL and image
                        // stay.
                        ToastUtil.show(errorInfo);
                    }
                });
    }

    private void getColumnResult(Intent data) {
        // Same slot choice as getCameraResult, but the picture comes from the returned Intent.
        SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                if (mCertImgType == 1) {
                    mCertImgProsUrl = result.url;
                    Glide.with(TransformOpportunityActivity.this).load(result.url).into(ivCertImgPros);
                } else {
                    mCertImgConsUrl = result.url;
                    Glide.with(TransformOpportunityActivity.this).load(result.url).into(ivCertImgCons);
                }
            }

            @Override
            public void fail(String errorInfo) {
                ToastUtil.show(errorInfo);
            }
        });
    }

    @OnClick(R.id.iv_scan)
    public void scan() {
        // The result returns to onActivityResult under ScanIdCardUtil.SCAN_REQUEST_CODE.
        mScanIdCardUtil.scanIdCard();
    }

    @Override
    public String getCurrentTitle() {
        return "商机转换";
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the binding class requires, or binding fails.
        return R.layout.activity_transform_opportunity;
    }
}
