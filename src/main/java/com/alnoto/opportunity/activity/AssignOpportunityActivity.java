/*
 * Lets the user assign one or more opportunities to a chosen person. start passes the assignee
 * and, optionally, a single opportunity as serializable extras, which getIntentData reads.
 * initView builds the list and reads the assignee's name, so those extras must be read before it
 * runs. With a single opportunity, only that one is listed; otherwise the list is fetched from the
 * server. The user selects rows or uses select-all, may swap the assignee through a picker, and
 * commit sends the selected ids with the assignee to assignBusiness after a confirmation dialog.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.adapter.AssignOpportunityAdapter;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignOpportunityActivity extends BaseToolBarActivity {
    /**
     * The current assignee: set from the intent and replaced by the picker; its id and name are
     * what commit sends.
     */
    private OpportunityAssign.ListBean mAssignInfo;
    /**
     * An optional single opportunity; when present it limits the list to itself and supplies the
     * project id for the assignee lookup.
     */
    private OpportunityInfo.RecordsBean mOpportunityInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_assign_person)
    TextView tvAssignPerson;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /**
     * The same list instance is given to the adapter and filled in place; the select-all check
     * compares the selection against its size.
     */
    private List<OpportunityInfo.RecordsBean> mOpportunityList = new ArrayList<>();
    private AssignOpportunityAdapter mAssignOpportunityAdapter;

    /**
     * info may be null, which makes the screen load the whole opportunity list instead.
     */
    public static void start(Context context, OpportunityAssign.ListBean assignInfo, OpportunityInfo.RecordsBean info) {
        Intent intent = new Intent(context, AssignOpportunityActivity.class);
        intent.putExtra("assignInfo", assignInfo);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mAssignInfo = (OpportunityAssign.ListBean) getIntent().getSerializableExtra("assignInfo");
        mOpportunityInfo = (OpportunityInfo.RecordsBean) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Reads mAssignInfo directly, so the assignInfo extra must be present when the screen
        // opens.
        tvAssignPerson.setText(mAssignInfo.name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                int v_8 = DensityUtils.dp2px(AssignOpportunityActivity.this, 8f);
                int v_16 = DensityUtils.dp2px(AssignOpportunityActivity.this, 16f);
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = v_16;
                decoration.right = v_16;
                decoration.bottom = v_8;
                // Only the first row gets an 8dp top gap, while every row gets an 8dp bottom gap,
                // so rows end up 8dp apart with 16dp on each side.
                decoration.top = position != 0 ? 0 : v_8;
                decoration.decorationColor = Color.parseColor("#F6F7F9");
                return decoration;
            }
        });
        mAssignOpportunityAdapter = new AssignOpportunityAdapter(mOpportunityList);
        mAssignOpportunityAdapter.setOnItemClickListener((a, v, position) -> {
            mAssignOpportunityAdapter.notifySelect(position);
            // The select-all indicator is on only when every row is selected: with 3 rows,
            // selecting the third turns it on, and deselecting any row turns it off.
            tvSelectAll.setSelected(mAssignOpportunityAdapter.getSelectIdList().size() == mOpportunityList.size());
        });
        recyclerView.setAdapter(mAssignOpportunityAdapter);
    }

    private void initData() {
        // The single-opportunity path skips the network call and shows just that record.
        if (mOpportunityInfo != null) {
            mOpportunityList.add(mOpportunityInfo);
            mAssignOpportunityAdapter.setNewData(mOpportunityList);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Asks for the first page of up to 1000 records; records beyond that are not offered for
        // assignment.
        params.put("page", 1);
        params.put("size", 1000);
        OpportunityBiz.getOpportunityList(params).subscribe(new ObserverAdapter<OpportunityInfo>() {
            @Override
            public void onNext(OpportunityInfo data) {
                if (null != data && null != data.records) {
                    for (OpportunityInfo.RecordsBean datum : data.records) {
                        // Records whose status code is 4 are left out of the assignable list.
                        if (datum.opportunityStatusCode == 4) {
                            continue;
                        }
                        mOpportunityList.add(datum);
                    }
                    // The adapter is refreshed only when both the response and its records are
                    // non-null; otherwise the list stays as it was.
                    mAssignOpportunityAdapter.setNewData(mOpportunityList);
                }
            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        // Nothing is sent unless at least one opportunity is selected; otherwise a toast asks the
        // user to pick one.
        if (mAssignOpportunityAdapter.getSelectIdList().isEmpty()) {
            ToastUtil.show("请至少选择一个商机");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("assignTrackerId", mAssignInfo.id);
                params.put("assignTrackerName", mAssignInfo.name);
                // The adapter's selected id list is sent as the set of opportunities to reassign.
                params.put("businessIdList", mAssignOpportunityAdapter.getSelectIdList());
                LoadingUtil.showLoadingDialog(AssignOpportunityActivity.this);
                OpportunityBiz.assignBusiness(params).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty data) {
                        // The loading dialog is dismissed only in this success callback, which
                        // also closes the screen.
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("指派成功");
                        finish();
                    }
                });
            }
        });
        dialog.setTitle("温馨提示");
        // The message names the current assignee and warns that the previous owner will no longer
        // be able to see the opportunity.
        dialog.setMsg(String.format("指派后原负责人将无法查看，确定将商机指派给“%s”？", mAssignInfo.name));
        dialog.setLeft("再想想");
        dialog.setRight("确认指派");
        dialog.show();
    }

    @OnClick(R.id.tv_select_all)
    public void clickSelectAll() {
        // The indicator is toggled first, and its new state is then applied to every row by the
        // adapter.
        tvSelectAll.setSelected(!tvSelectAll.isSelected());
        mAssignOpportunityAdapter.selectAll(tvSelectAll.isSelected());
    }

    @OnClick(R.id.tv_assign_person)
    public void clickAssignPerson() {
        // Without a single opportunity, an empty project id is passed to the assignee lookup.
        String projectId = mOpportunityInfo == null ? "" : mOpportunityInfo.projectId;
        showAssignSelectDialog(projectId);
    }

    private void showAssignSelectDialog(String projectId) {
        LoadingUtil.showLoadingDialog(this);
        OpportunityBiz.getAssignList(projectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
            @Override
            public void onNext(OpportunityAssign assign) {
                LoadingUtil.dismissDialog();
                // A missing or empty assignee list returns without showing the picker; the loading
                // dialog has already been dismissed.
                if (assign == null || assign.list == null || assign.list.size() == 0) {
                    return;
                }
                // The names are added in the same order as assign.list, so the picker's selected
                // position indexes straight back into that list.
                ArrayList<String> list = new ArrayList<>();
                for (OpportunityAssign.ListBean data : assign.list) {
                    list.add(data.name);
                }
                SimplePickerDialog.newInstance(new ActionListener() {

                    @Override
                    public void onDoneClick(BaseDialogFragment dialogFragment) {
                        SimplePickerDialog dialog = (SimplePickerDialog) dialogFragment;
                        int position = dialog.getSelectedItemPosition();
                        // Replaces the assignee used by the next commit; the row selection is not
                        // changed.
                        mAssignInfo = assign.list.get(position);
                        tvAssignPerson.setText(mAssignInfo.name);
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialogFragment) {

                    }
                }, list, "请选择指派人员").show(getFragmentManager(), "");

            }
        });
    }

    @Override
    public String getCurrentTitle() {
        return "商机指派";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign_opportunity;
    }
}
