/*
 * Transfers a repair ticket to another employee. On create, it loads the duty groups for the
 * ticket's subClassId and keeps only the first one as the group. Tapping the dispatch row fetches
 * that group's employees and shows a picker; the choice is stored as an index into mWorkEmployees.
 * Submitting requires a picked employee and a remark, then asks for confirmation. It posts the
 * employee, group, remark and ticket id to the transfer call and opens the main screen. The steps
 * run in that order because each reads state the previous one set.
 */
package com.alnoto.work.ui.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.Employees;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.SelectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转派工单
 */
public class RedeployOrderActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_duty_group)
    TextView tvDutyGroup;
    @BindView(R.id.tv_dispatch_people)
    TextView tvDispatchPeople;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;

    /**
     * Read from the "ticketDetail" extra that start writes. onCreate and the confirm callback read
     * its fields without a null check.
     */
    private OrderDetail.TicketDetailBean mTicketDetail;
    /**
     * Replaced on each employee list load. The picker's selected position indexes into this list.
     */
    private List<Employees.Employee> mWorkEmployees;
    /**
     * Holds the first duty group returned, or stays null if the result was empty. While it is
     * null, clickDispatchPeople returns without doing anything.
     */
    private SelectList.Content dutyGroupContent;
    /**
     * -1 means no employee has been picked yet, and clickOrderOperation refuses to submit in that
     * state.
     */
    private int mSelectEmployeePosition = -1;

    public static void start(Context context, OrderDetail.TicketDetailBean orderDetail) {
        Intent intent = new Intent(context, RedeployOrderActivity.class);
        intent.putExtra("ticketDetail", orderDetail);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentTitle() {
        return "工单转派";
    }

    @Override
    public void getIntentData() {
        mTicketDetail = (OrderDetail.TicketDetailBean) getIntent().getSerializableExtra("ticketDetail");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every change and once at subscribe. For example, an empty box shows "0/200" and
        // a 37-character remark shows "37/200".
        RxTextView.textChanges(etRemark).subscribe(sequence -> {
            tvMaxNum.setText(String.format("%s/200", sequence.length()));
        });
        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);
        LoadingUtil.showLoadingDialog(RedeployOrderActivity.this);
        // Only the first group in the result is used. A null or empty list leaves dutyGroupContent
        // null and tvDutyGroup as it was.
        WorkBiz.getDutyGroup(mTicketDetail.subClassId)
                .subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList selectList) {
                        LoadingUtil.dismissDialog();
                        if (selectList != null && selectList.list != null && !selectList.list.isEmpty()) {
                            dutyGroupContent = selectList.list.get(0);
                            tvDutyGroup.setText(dutyGroupContent.name);
                            // Uses the same dark color as a chosen employee, marking the field as
                            // filled.
                            tvDutyGroup.setTextColor(Color.parseColor("#FF424455"));
                        }
                    }
                });
    }

    @OnClick(R.id.ll_dispatch_people)
    public void clickDispatchPeople() {
        if (dutyGroupContent == null) {
            return;
        }
        // Requests employees only for the group chosen in onCreate.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("groupId", dutyGroupContent.id);
        WorkBiz.getEmployeeList(jsonMap).subscribe(new ObserverAdapter<Employees>() {
            @Override
            public void onNext(Employees employees) {
                LoadingUtil.dismissDialog();
                mWorkEmployees = employees.workEmployees;
                ArrayList<String> workEmployeeNames = new ArrayList<>();
                // Names are added in list order, so picker position i names mWorkEmployees entry
                // i.
                for (Employees.Employee employee : employees.workEmployees) {
                    workEmployeeNames.add(employee.employeeName);
                }
                SimplePickerDialog pickerDialog = SimplePickerDialog.newInstance(new ActionListenerImpl(), workEmployeeNames);
                // ActionListenerImpl checks the "dispatchPeople" tag to recognise this dialog's
                // result.
                pickerDialog.show(getFragmentManager(), "dispatchPeople");
            }
        });
    }

    /**
     * Receives picker results. Only the done button of a dialog tagged "dispatchPeople" changes
     * state; cancel leaves the previous choice intact.
     */
    private class ActionListenerImpl implements ActionListener {

        @Override
        public void onDoneClick(BaseDialogFragment baseDialogFragment) {
            if (TextUtils.equals("dispatchPeople", baseDialogFragment.getTag())) {
                SimplePickerDialog simplePickerDialog = (SimplePickerDialog) baseDialogFragment;
                // Overwrites any earlier choice. The position indexes mWorkEmployees directly
                // because the picker names were built from that list in order.
                mSelectEmployeePosition = simplePickerDialog.getSelectedItemPosition();
                tvDispatchPeople.setText(mWorkEmployees.get(mSelectEmployeePosition).employeeName);
                tvDispatchPeople.setTextColor(Color.parseColor("#FF424455"));
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment baseDialogFragment) {
        }
    }

    @OnClick(R.id.tv_order_operation)
    public void clickOrderOperation() {
        // Both an employee and a non-empty remark are required. isEmpty does not trim, so a remark
        // of only spaces passes.
        if (mSelectEmployeePosition == -1 || TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.show("请完善相关信息");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                // Built only after confirmation, so it reads the selection, group and remark as
                // they are at that moment.
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("disposer", mWorkEmployees.get(mSelectEmployeePosition).employeeName);
                jsonMap.put("disposerId", mWorkEmployees.get(mSelectEmployeePosition).employeeId);
                jsonMap.put("groupId", dutyGroupContent.id);
                jsonMap.put("groupName", dutyGroupContent.name);
                jsonMap.put("remark", etRemark.getText().toString());
                jsonMap.put("ticketId", mTicketDetail.id);
                LoadingUtil.showLoadingDialog(RedeployOrderActivity.this);
                WorkBiz.orderTransfer(jsonMap).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // The confirm dialog stays open until the transfer reports success, and is
                        // dismissed together with the loading dialog.
                        dialog.dismiss();
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("转派工单成功");
                        // Opens the main screen without calling finish here.
                        MainActivity.start(RedeployOrderActivity.this);
                    }
                });
            }
        });
        dialog.setTitle("确认转派工单？");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeploy_order;
    }
}
