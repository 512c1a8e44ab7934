/*
 * Shows one business opportunity: a summary card, an expandable block of details and a list of
 * follow-up records. Toolbar icons edit or delete it, and buttons open screens to track, transform
 * or assign it. start passes the list row as a serializable "info" extra, getIntentData reads it
 * back, and initView sets up the toolbar icons and the record list from that row. Fresh details
 * come from OpportunityBiz on every onResume, so changes made in the screens launched from here
 * show when the user returns. The row's id drives fetching, editing and deleting, while its
 * projectId selects the assignee list.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.OpportunityHelper;
import com.alnoto.opportunity.adapter.TrackRecordAdapter;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityDetail;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.TrackRecord;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class OpportunityDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.ll_spread_content)
    LinearLayout llSpreadContent;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.shadow_layout)
    ShadowLayout shadowLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contactPhone)
    TextView tvContactPhone;
    @BindView(R.id.tv_opportunityStatusName)
    TextView tvOpportunityStatusName;
    @BindView(R.id.tv_trackerName)
    TextView tvTrackerName;
    @BindView(R.id.tv_purposeBunk)
    TextView tvPurposeBunk;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_formatName)
    TextView tvFormatName;
    @BindView(R.id.tv_categoryName)
    TextView tvCategoryName;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_emergencyContact)
    TextView tvEmergencyContact;
    @BindView(R.id.tv_contactPosition)
    TextView tvContactPosition;
    @BindView(R.id.tv_contactAddress)
    TextView tvContactAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_spread)
    TextView tvSpread;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The row passed in by start, read but never changed here. Its status code decides the toolbar
     * layout, and its id and projectId feed every request from this screen.
     */
    private OpportunityInfo.RecordsBean mOpportunityInfo;
    /**
     * Starts false, so the first tap on tv_spread makes the details block visible.
     */
    private boolean isSpread;

    private TrackRecordAdapter mTrackRecordAdapter;
    /**
     * The adapter is built around this same list, so clearing and refilling it changes what the
     * adapter shows.
     */
    private List<TrackRecord> mTrackRecordList = new ArrayList<>();


    /**
     * The row goes in under the key "info", which getIntentData must read with the same key. The
     * row must be Serializable for the cast back to succeed.
     */
    public static void start(Context context, OpportunityInfo.RecordsBean info) {
        Intent intent = new Intent(context, OpportunityDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }


    @Override
    public void getIntentData() {
        mOpportunityInfo = (OpportunityInfo.RecordsBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences mOpportunityInfo and the bound views, so both must be in place
        // once super.onCreate returns. The adapter it creates must exist before onResume calls
        // initData.
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreate refreshes the screen after returning from
        // the edit, track, transform or assign screens.
        initData();

    }

    /**
     * Copies the response into the views field by field; a null response returns early and leaves
     * the previous contents untouched.
     */
    private void initData() {
        OpportunityBiz.getOpportunityDetail(mOpportunityInfo.id).subscribe(new ObserverAdapter<OpportunityDetail>() {
            @Override
            public void onNext(OpportunityDetail opportunityDetail) {
                if (opportunityDetail == null) {
                    return;
                }
                // The building part is appended only when present: project "A" with building "3"
                // shows "A-3", and with an empty building just "A".
                tvAddress.setText(opportunityDetail.projectName + (TextUtils.isEmpty(opportunityDetail.buildingName) ? "" : "-" + opportunityDetail.buildingName));// 楼盘
                tvName.setText(opportunityDetail.name);// 姓名
                ivGender.setImageResource(OpportunityHelper.formatGender(opportunityDetail.genderCode));// 性别
                tvOpportunityStatusName.setText(opportunityDetail.opportunityStatusName);// 状态
                OpportunityHelper.setStatusStyle(opportunityDetail.opportunityStatusCode, tvOpportunityStatusName);
                tvContactPhone.setText(OpportunityHelper.formatPhone(opportunityDetail.contactPhone));// 电话
                tvTrackerName.setText(opportunityDetail.trackerName);// 业务员
                tvPurposeBunk.setText(OpportunityHelper.formatText(opportunityDetail.roomName));// 意向间铺
                tvBrandName.setText(OpportunityHelper.formatText(opportunityDetail.brandDataName));// 品牌
                tvFormatName.setText(OpportunityHelper.formatText(opportunityDetail.formatName));
                tvCategoryName.setText(OpportunityHelper.formatText(opportunityDetail.categoryName));// 品类
                tvCertificate.setText(opportunityDetail.certTypeName + OpportunityHelper.formatCardNum(opportunityDetail.certNo));// 证件号码
                tvEmergencyContact.setText(opportunityDetail.emergencyContact + OpportunityHelper.formatPhone(opportunityDetail.emergencyContactPhone));// 紧急联系人
                tvContactPosition.setText(OpportunityHelper.formatText(opportunityDetail.contactPosition));
                tvContactAddress.setText(OpportunityHelper.formatText(opportunityDetail.contactAddress));// 联系地址
                tvRemark.setText(OpportunityHelper.formatText(opportunityDetail.remark));
                // The list is emptied and the adapter notified at once, so stale records are gone
                // before the new ones are added.
                mTrackRecordList.clear();
                mTrackRecordAdapter.notifyDataSetChanged();
                for (TrackRecord record : opportunityDetail.list) {
                    // Maps track type codes "0" to "4" onto itemType 0 to 4; any other code leaves
                    // the record's itemType as it was.
                    switch (record.trackTypeCode) {
                        case "0":
                            record.itemType = 0;
                            break;
                        case "1":
                            record.itemType = 1;
                            break;
                        case "2":
                            record.itemType = 2;
                            break;
                        case "3":
                            record.itemType = 3;
                            break;
                        case "4":
                            record.itemType = 4;
                            break;
                    }
                    mTrackRecordList.add(record);
                    // Runs once per record with the same list, so after the loop the adapter holds
                    // every record. With an empty response list it is never called and the list
                    // stays cleared.
                    mTrackRecordAdapter.setNewData(mTrackRecordList);
                }
            }
        });
    }

    private void initView() {
        // Status code 4 hides the shadow card and does not show the edit icon, so the delete icon
        // is pinned to the parent's end. Any other status shows the edit icon.
        if (mOpportunityInfo.opportunityStatusCode == 4) {
            shadowLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRight2.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            ivRight2.setLayoutParams(layoutParams);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.icon_edit_opportunity);
        }
        // The delete icon is shown for every status.
        ivRight2.setVisibility(View.VISIBLE);
        ivRight2.setImageResource(R.drawable.icon_delete_opportunity);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mTrackRecordList itself, which initData later clears and refills in
        // place.
        mTrackRecordAdapter = new TrackRecordAdapter(mTrackRecordList);
        recyclerView.setAdapter(mTrackRecordAdapter);
    }

    @OnClick({R.id.tv_spread})
    public void clickSpread() {
        // Each tap flips the flag, and the label, arrow icon and block visibility all follow the
        // new value, so the three always agree.
        isSpread = !isSpread;
        if (isSpread) {
            tvSpread.setText("收起");
            tvSpread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gray_arrow_up, 0);
            llSpreadContent.setVisibility(View.VISIBLE);
        } else {
            tvSpread.setText("展开详情");
            tvSpread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_blue_arrow_down, 0);
            llSpreadContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_transform, R.id.tv_track, R.id.tv_assign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_assign:
                // Assignees are listed per project, so the row's projectId is sent rather than its
                // id.
                showAssignSelectDialog(mOpportunityInfo.projectId);
                break;
            case R.id.tv_track:
                AddTrackActivity.start(this, mOpportunityInfo);
                break;
            case R.id.tv_transform:
                TransformOpportunityActivity.start(this, mOpportunityInfo);
                break;
        }
    }

    private void showAssignSelectDialog(String projectId) {
        LoadingUtil.showLoadingDialog(this);
        // The loading dialog is dismissed as soon as a result arrives, before the empty check. A
        // null or empty assignee list therefore closes it and shows no picker.
        OpportunityBiz.getAssignList(projectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
            @Override
            public void onNext(OpportunityAssign opportunityAssign) {
                LoadingUtil.dismissDialog();
                if (opportunityAssign == null || opportunityAssign.list == null || opportunityAssign.list.size() == 0) {
                    return;
                }
                ArrayList<String> scopeList = new ArrayList<>();

                // Names are added in list order, so the picker's selected position indexes
                // straight back into opportunityAssign.list.
                for (OpportunityAssign.ListBean scope : opportunityAssign.list) {
                    scopeList.add(scope.name);
                }
                SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int selected = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        // The chosen assignee and the opportunity row both go to the assign
                        // screen; cancelling the picker does nothing.
                        AssignOpportunityActivity.start(OpportunityDetailActivity.this, opportunityAssign.list.get(selected), mOpportunityInfo);
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {

                    }
                }, scopeList, "请选择指派人员")
                        .show(getFragmentManager(), "");
            }
        });
    }


    @Override
    public String getCurrentTitle() {
        return "商机详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opportunity_detail;
    }


    @OnClick({R.id.iv_right, R.id.iv_right2})
    public void clickTop(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Edit opens the form screen in edit mode with just the id, and onResume reloads
                // the details when the user comes back.
                OperationOpportunityActivity.start(this, OperationOpportunityActivity.TYPE_EDIT, mOpportunityInfo.id);
                break;
            case R.id.iv_right2:
                deleteBusiness(mOpportunityInfo.id);
                break;
        }
    }

    private void deleteBusiness(String id) {
        // Nothing is deleted until the user confirms in the dialog.
        ConfirmDialog dialog = new ConfirmDialog(OpportunityDetailActivity.this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                LoadingUtil.showLoadingDialog(OpportunityDetailActivity.this);
                OpportunityBiz.deleteBusiness(id).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // The loading dialog closes and the toast shows only in onNext, after the
                        // delete request returns. The screen then finishes because the opportunity
                        // it shows no longer exists.
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("删除成功");
                        finish();
                    }
                });
            }
        });

        dialog.setTitle("确认删除商机？");
        dialog.setLeft("再想想");
        dialog.setRight("确认删除");
        dialog.show();
    }


}
