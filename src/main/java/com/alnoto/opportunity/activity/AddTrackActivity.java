/*
 * A screen that adds one tracking record to a sales opportunity. The record passed to start() is
 * read back in getIntentData, and initView depends on it already being set. The user picks one of
 * four matters, which shows the matching sub-layout, then a track time and a follower. Submitting
 * checks the shared fields and that matter's fields, builds one parameter map and posts it through
 * OpportunityBiz.addAssignBusiness. Server code 10053 leads instead to the opportunity editing
 * screen. Camera and album results are uploaded and attached to seeSceneLayout.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.SignInfo;
import com.alnoto.opportunity.view.FollowUpLayout;
import com.alnoto.opportunity.view.InvitationLayout;
import com.alnoto.opportunity.view.SeeSceneLayout;
import com.alnoto.opportunity.view.SignLayout;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTrackActivity extends BaseToolBarActivity {

    /**
     * The record goes in as a Serializable extra under "info", the same key getIntentData reads.
     */
    public static void start(Context context, OpportunityInfo.RecordsBean info) {
        Intent intent = new Intent(context, AddTrackActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.invitationLayout)
    InvitationLayout invitationLayout;
    @BindView(R.id.seeSceneLayout)
    SeeSceneLayout seeSceneLayout;
    @BindView(R.id.followUpLayout)
    FollowUpLayout followUpLayout;
    @BindView(R.id.signLayout)
    SignLayout signLayout;
    @BindView(R.id.tv_follow_people)
    TextView tvFollowPeople;

    /**
     * mAssignId and mAssignName start as the logged-in user in initView. Only the follower picker
     * replaces them, and both are always set together.
     */
    private String mAssignId;
    /**
     * Index of the current matter in mMatterList. It starts at 0 as an int default, and
     * clickCommit sends it plus one as trackType.
     */
    private int mSelectMatterPosition;
    /**
     * The order of this list is what cases 0 to 3 in refreshTrackLayout and clickCommit rely on:
     * invitation, site visit, follow-up, sign intention.
     */
    private List<String> mMatterList = Arrays.asList("新增邀约", "新增看场", "新增跟进", "意向签约");
    /**
     * Stays null until a date is picked, and clickCommit refuses to submit while it is empty.
     */
    private String mTrackTime;
    private String mAssignName;
    private OpportunityInfo.RecordsBean mOpportunityInfo;

    @Override
    public void getIntentData() {
        mOpportunityInfo = (OpportunityInfo.RecordsBean)
                getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens and resizes the window when the keyboard
        // appears, so the lower fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }

    private void initView() {
        tvFollowPeople.setText(App.getLoginBean().name);
        mAssignId = App.getLoginBean().employeeId;
        mAssignName = App.getLoginBean().name;
        // Maps the opportunity status to a starting matter: 0 and 5 go to the invitation matter,
        // and 1, 2 and 3 go to matters 1, 2 and 3. Because mSelectMatterPosition is already 0,
        // refreshTrackLayout(0) returns at once. For codes 0 and 5, and for any unlisted code such
        // as 4, tvMatter's text and the sub-layout visibility stay as the layout file sets them.
        switch (mOpportunityInfo.opportunityStatusCode) {
            case 0:
            case 5:
                refreshTrackLayout(0);
                break;
            case 1:
                refreshTrackLayout(1);
                break;
            case 2:
                refreshTrackLayout(2);
                break;
            case 3:
                refreshTrackLayout(3);
                break;
        }
    }

    @OnClick(R.id.tv_matter)
    public void clickMatters() {
        // The tag "dialog_matter" is how actionListener tells this picker's result apart.
        BaseDialogFragment dialog = SimplePickerDialog.newInstance(actionListener, mMatterList);
        dialog.show(getFragmentManager(), "dialog_matter");
    }

    private ActionListener actionListener = new ActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            // Dispatches on the dialog tag. Any tag other than "dialog_matter" is ignored.
            String fragmentTag = dialog.getTag();
            switch (fragmentTag) {
                case "dialog_matter":
                    int position = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                    refreshTrackLayout(position);
                    break;

            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }

    };

    /**
     * Picking the matter already shown does nothing. Any other pick updates the label and shows
     * exactly one of the four sub-layouts. For example, index 2 shows followUpLayout and hides the
     * other three. An index outside 0 to 3 fails at mMatterList.get.
     */
    private void refreshTrackLayout(int selectItem) {
        if (selectItem == mSelectMatterPosition) {
            return;
        }
        mSelectMatterPosition = selectItem;
        tvMatter.setText(mMatterList.get(selectItem));
        switch (selectItem) {
            case 0:
                invitationLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                seeSceneLayout.setVisibility(View.GONE);
                followUpLayout.setVisibility(View.GONE);
                break;
            case 1:
                seeSceneLayout.setVisibility(View.VISIBLE);
                invitationLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
                followUpLayout.setVisibility(View.GONE);
                break;
            case 2:
                followUpLayout.setVisibility(View.VISIBLE);
                seeSceneLayout.setVisibility(View.GONE);
                invitationLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
                break;
            case 3:
                signLayout.setVisibility(View.VISIBLE);
                // The sign layout is given the opportunity's project each time this matter is
                // chosen, before the user fills in building and room.
                signLayout.setProjectId(mOpportunityInfo.projectId);
                followUpLayout.setVisibility(View.GONE);
                seeSceneLayout.setVisibility(View.GONE);
                invitationLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.tv_track_time)
    public void clickTrackTime() {
        DatePickerDialog dialog = DatePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                // The chosen Calendar is formatted as "yyyy-MM-dd HH:mm:ss". That same string is
                // both shown and sent as trackTime.
                Calendar c = ((DatePickerDialog) dialog).getSelectedDate();
                mTrackTime = TimeUtils.millis2String(c.getTimeInMillis(),
                        "yyyy-MM-dd HH:mm:ss");
                tvTrackTime.setText(mTrackTime);
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        });
        dialog.setType(4);
        // This dialog has its own listener, so the empty tag never reaches actionListener's tag
        // switch.
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Bound by ButterKnife like the fields above. Its place after the methods that use it has no
     * effect.
     */
    @BindView(R.id.tv_track_time)
    TextView tvTrackTime;

    @OnClick(R.id.tv_follow_people)
    public void clickFollowPeople() {
        LoadingUtil.showLoadingDialog(this);
        // Loads the people who can be assigned to the opportunity's project. A null or empty
        // result only closes the loading dialog and shows no picker.
        OpportunityBiz.getAssignList(mOpportunityInfo.projectId)
                .subscribe(new ObserverAdapter<OpportunityAssign>() {
                    @Override
                    public void onNext(OpportunityAssign opportunityAssign) {
                        LoadingUtil.dismissDialog();
                        if (opportunityAssign == null || opportunityAssign.list == null
                                || opportunityAssign.list.size() == 0) {
                            return;
                        }
                        // Names are collected in the same order as opportunityAssign.list, so the
                        // picker position indexes both lists.
                        List<String> assignList = new ArrayList<>();
                        for (OpportunityAssign.ListBean assignName : opportunityAssign.list) {
                            assignList.add(assignName.name);
                        }
                        BaseDialogFragment dialog =
                                SimplePickerDialog.newInstance(new ActionListener() {
                                            @Override
                                            public void onDoneClick(BaseDialogFragment dialog) {
                                                int pos = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                                                tvFollowPeople.setText(assignList.get(pos));
                                                // The same position picks the matching entry, so the
                                                // shown name, mAssignName and mAssignId always come
                                                // from one person.
                                                OpportunityAssign.ListBean listBean = opportunityAssign.list.get(pos);
                                                mAssignName = listBean.name;
                                                mAssignId = listBean.id;
                                            }

                                            @Override
                                            public void onCancelClick(BaseDialogFragment dialog) {

                                            }
                                        },
                                        assignList,
                                        "请选择跟进人");
                        dialog.show(getFragmentManager(), "");
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        // These three checks apply to every matter. The follower fields are filled from the login
        // at start, so in practice the missing value is usually the track time.
        if (TextUtils.isEmpty(mAssignId)
                || TextUtils.isEmpty(mTrackTime)
                || TextUtils.isEmpty(mAssignName)) {
            ToastUtil.show("请完善相关信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The matter index plus one. For example, follow-up at index 2 is sent as trackType 3.
        params.put("trackType", mSelectMatterPosition + 1);
        params.put("trackerId", mAssignId);
        params.put("trackerName", mAssignName);
        params.put("trackTime", mTrackTime);
        params.put("opportunityId", mOpportunityInfo.id);
        // Each matter first checks its own required fields. A failed check shows the same toast
        // and returns before the loading dialog opens, so nothing is sent.
        switch (mSelectMatterPosition) {
            case 3:
                SignInfo signInfo = signLayout.getSignInfo();
                // A sign intention needs a building, a room and an area. The description is sent
                // without being checked.
                if (TextUtils.isEmpty(signInfo.buildingId)
                        || TextUtils.isEmpty(signInfo.roomId)
                        || TextUtils.isEmpty(signLayout.getArea())) {
                    ToastUtil.show("请完善相关信息");
                    return;
                }
                params.put("signUpBuildingId", signInfo.buildingId);
                params.put("signUpRoomId", signInfo.roomId);
                params.put("signUpSize", signLayout.getArea());
                params.put("details", signLayout.getDesc());
                break;
            case 1:
                // An intention level of 0 and a selection of -1 mean nothing has been chosen yet.
                if (seeSceneLayout.getIntentionLevel() == 0
                        || seeSceneLayout.getSelectFollow() == -1) {
                    ToastUtil.show("请完善相关信息");
                    return;
                }
                params.put("intentionLevelCode", seeSceneLayout.getIntentionLevel());
                params.put("nextStep", seeSceneLayout.getSelectFollow());
                params.put("watchingAddress", seeSceneLayout.getAddress());
                params.put("watchingPicture", seeSceneLayout.getImages());
                params.put("details", seeSceneLayout.getDesc());
                break;
            case 2:
                if (followUpLayout.getIntentionLevel() == 0
                        || followUpLayout.getSelectPay() == -1
                        || followUpLayout.getSelectSign() == -1) {
                    ToastUtil.show("请完善相关信息");
                    return;
                }
                params.put("intentionLevelCode", followUpLayout.getIntentionLevel());
                // For follow-up, nextStep comes from the sign choice, and the pay choice is sent
                // separately as payIntentionMoney.
                params.put("nextStep", followUpLayout.getSelectSign());
                params.put("payIntentionMoney", followUpLayout.getSelectPay());
                params.put("watchingAddress", followUpLayout.getAddress());
                params.put("tenantRequirements", followUpLayout.getRequire());
                params.put("details", followUpLayout.getDesc());
                break;
            case 0:
                // Only the agreement choice is required. The invitation method is sent as it
                // stands.
                if (invitationLayout.getSelectAgree() == -1) {
                    ToastUtil.show("请完善相关信息");
                    return;
                }
                params.put("invitationMethod", invitationLayout.getSelectInvitation());
                params.put("nextStep", invitationLayout.getSelectAgree());
                break;
        }
        // The loading dialog opens only after every check has passed.
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.addAssignBusiness(params)
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // On success the screen closes, returning the user to the screen that
                        // started it.
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("提交成功");
                        finish();
                    }

                    @Override
                    protected boolean isHandServerCode(String code, String msg) {
                        // Only server code 10053 is handled here, by a confirm dialog. Every other
                        // code returns false.
                        if (TextUtils.equals("10053", code)) {
                            ConfirmDialog dialog = new ConfirmDialog(AddTrackActivity.this, new ConfirmDialog.ConfirmCallBack() {
                                @Override
                                public void confirm(Dialog dialog) {
                                    dialog.dismiss();
                                    // Opens the opportunity editing screen in TYPE_PERFECT mode,
                                    // passing the opportunity id and the sign info currently held
                                    // by signLayout.
                                    OperationOpportunityActivity.start(AddTrackActivity.this,
                                            OperationOpportunityActivity.TYPE_PERFECT,
                                            mOpportunityInfo.id,
                                            signLayout.getSignInfo());
                                }
                            });
                            dialog.setTitle("温馨提示");
                            dialog.setMsg("请检查或完善商机信息，确保商机信息完整");
                            dialog.setLeft("再想想");
                            dialog.setRight("去完善");
                            dialog.show();
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 18: picture taken with the camera, 112: picture picked from the album
        if (requestCode == 18) {
            // Both picture paths upload the picture and add the returned url to seeSceneLayout,
            // whichever matter is on screen at the time.
            getCameraResult(requestCode, resultCode);
        } else if (requestCode == 112) {
            getColumnResult(data);
        }
        // The base class still gets the result after the picture handling runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        // The camera path passes no Intent and forwards only the two codes to the utility. Upload
        // errors arrive as a text message and are shown as a toast.
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null,
                new CommonBiz.CallBack() {
                    @Override
                    public void success(UploadLoadResult result) {
                        seeSceneLayout.addAnnex(result.url);
                    }

                    @Override
                    public void fail(String info) {
                        ToastUtil.show(info);
                    }
                });
    }

    private void getColumnResult(Intent data) {
        // The album path hands the returned Intent to the utility, and failures come back as a
        // message that is shown as a toast.
        SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                seeSceneLayout.addAnnex(result.url);
            }

            @Override
            public void fail(String problem) {
                ToastUtil.show(problem);
            }
        });
    }

    @Override
    public String getCurrentTitle() {
        return "添加跟踪";
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every view id bound with @BindView and @OnClick above, or
        // ButterKnife's binding fails when the screen opens.
        return R.layout.activity_add_track;
    }
}
