/*
 * Lets the user dispatch a work order by choosing a category, department, employee, time limit and
 * priority, then confirming. Each choice comes from a picker filled by a WorkBiz request. The
 * choice is written into a label and into a field that the submit step later puts into the request
 * map. getLayoutId reads the "role" and "status" extras and sets isShowOrder2, which picks one of
 * two modes. In that mode the order's details are loaded once and only the employee and remark are
 * editable. Reactive streams over the labels' text enable the submit button only once every
 * required label has moved off the "请选择" placeholder and the remark is non-empty.
 */
package com.alnoto.work.ui.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.DepartRoot;
import com.alnoto.work.entity.DispatchInfo;
import com.alnoto.work.entity.EmployeeRoot;
import com.alnoto.work.entity.LimitTime;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.OrderType;
import com.alnoto.work.entity.RefreshWorkOrderEvent;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 分派工单
 */
public class AssignOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.ll_priority)
    LinearLayout llPriority;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Set only in getLayoutId (true when status is 2 and role is 2 or 3); it selects the layout,
     * the branch in onCreate, the employee source and the submit endpoint.
     */
    private boolean isShowOrder2;
    /**
     * Holds the details loaded by deptDispatch in onCreate; its list is the only employee source
     * in the isShowOrder2 mode, so the employee picker does nothing until this has arrived.
     */
    private DispatchInfo mDispatchInfo;
    /**
     * Starts from the "deptId" extra and is replaced by the department picker; the employee list
     * request needs it to be non-empty.
     */
    public String departId;
    /**
     * Set together with typeName, and only by a second-level category choice, never by the
     * first-level one.
     */
    private String typeId;
    private String typeName;
    /**
     * The limitHour of the chosen time limit; it keeps its default of 0 until a time is picked.
     */
    private int disposeHours;
    /**
     * Set by either employee picker and sent unchanged by both submit paths.
     */
    private String employeeId;
    /**
     * The index of the chosen priority entry: 0 for the first, 1 for the second.
     */
    private int priority;

    /**
     * Comes from the "principal" extra; when true, the department is fixed to mDeptName and its
     * row cannot be clicked.
     */
    private boolean mPrincipal;
    private String mDeptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Submit starts disabled and only the combineLatest subscriber below turns it on.
        tvSubmit.setEnabled(false);
        // textChanges emits each label's current text as soon as it is subscribed, so
        // combineLatest evaluates once right away instead of waiting for the first edit.
        Observable<CharSequence> ob_type = RxTextView.textChanges(tvType);
        Observable<CharSequence> ob_department = RxTextView.textChanges(tvDepartment);
        Observable<CharSequence> ob_employee = RxTextView.textChanges(tvEmployee);
        Observable<CharSequence> ob_time = RxTextView.textChanges(tvTime);
        Observable<CharSequence> ob_priority = RxTextView.textChanges(tvPriority);
        Observable<CharSequence> ob_remark = RxTextView.textChanges(etRemark);


        // isShowOrder2 was already set by getLayoutId, so the mode chosen here always matches the
        // inflated layout.
        if (isShowOrder2) {
            // In this mode type, department, time and priority come from the server and stay
            // read-only, so their rows are disabled.
            llDepartment.setEnabled(false);
            llType.setEnabled(false);
            llTime.setEnabled(false);
            llPriority.setEnabled(false);

            // Fills the read-only labels from the dispatch info; any exception while setting the
            // text is swallowed, which leaves the labels as they were.
            WorkBiz.deptDispatch(getIntent().getStringExtra("ticketId"))
                    .subscribe(new ObserverAdapter<DispatchInfo>() {
                        @Override
                        public void onNext(DispatchInfo o) {
                            try {
                                // Stored before the labels are set, so the employee picker can use
                                // the list even if setting a label throws.
                                mDispatchInfo = o;
                                tvDepartment.setText(o.deptName);
                                tvType.setText(o.typeName);
                                tvTime.setText(o.processOvertime);
                                tvPriority.setText(o.levelName);
                                etRemark.setText(o.info);
                            } catch (Exception ignored) {

                            }
                        }
                    });

            // Only employee and remark gate submit in this mode: for example, employee "请选择" with
            // any remark gives false, and a picked name plus a non-empty remark gives true.
            Observable.combineLatest(ob_employee, ob_remark,
                    new BiFunction<CharSequence, CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence employee, CharSequence remark) throws Exception {
                            return valid(employee) && !TextUtils.isEmpty(remark);
                        }
                    }).subscribe(new ObserverAdapter<Boolean>() {
                @Override
                public void onNext(Boolean o) {
                    // Enabled state and background drawable are switched together so the button
                    // looks the way it behaves.
                    tvSubmit.setEnabled(o);
                    if (o) {
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_enable);
                    } else {
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_unenable);
                    }
                }
            });
        } else {

            // A principal cannot change department; departId already holds the extra's "deptId",
            // so the employee picker can load at once.
            if (mPrincipal) {
                tvDepartment.setText(mDeptName);
                tvDepartment.setTextColor(Color.parseColor("#FF424455"));
                llDepartment.setEnabled(false);
            }

            // Submit needs all five picker labels moved off the placeholder plus a non-empty
            // remark; clearing any one of them, such as the employee reset after a department
            // change, disables it again.
            Observable.combineLatest(ob_type, ob_department, ob_employee, ob_time, ob_priority, ob_remark,
                    new Function6<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence type, CharSequence department, CharSequence employee, CharSequence time, CharSequence priority, CharSequence remark) throws Exception {
                            return valid(type) && valid(department) && valid(employee) && valid(time) && valid(priority) && !TextUtils.isEmpty(remark);
                        }
                    }).subscribe(new ObserverAdapter<Boolean>() {
                @Override
                public void onNext(Boolean o) {
                    tvSubmit.setEnabled(o);
                    if (o) {
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_enable);
                    } else {
                        tvSubmit.setBackgroundResource(R.drawable.shape_blue_unenable);
                    }
                }

            });
        }

    }

    /**
     * A label counts as chosen when its text is anything other than the exact "请选择" placeholder;
     * the comparison is on text only, not on whether an id field was set.
     */
    private boolean valid(CharSequence type) {
        return !TextUtils.equals("请选择", type);
    }


    @Override
    public int getLayoutId() {
        // Both extras default to 0 when absent, which selects the full layout.
        int role = getIntent().getIntExtra("role", 0);
        int status = getIntent().getIntExtra("status", 0);
        // For example, status 2 with role 3 gives activity_assign_order2; status 2 with role 1, or
        // status 1 with role 2, gives activity_assign_order.
        isShowOrder2 = status == 2 && (role == 2 || role == 3);
        return isShowOrder2 ? R.layout.activity_assign_order2 : R.layout.activity_assign_order;

    }

    /**
     * Passes no role, status or principal extras, so the screen always opens in the full mode with
     * the department still to be picked.
     */
    public static void start(Context context, String projectId, String ticketId) {
        Intent starter = new Intent(context, AssignOrderActivity.class);
        starter.putExtra("projectId", projectId);
        starter.putExtra("ticketId", ticketId);
        context.startActivity(starter);
    }

    /**
     * Carries role and status, which getLayoutId uses to pick the mode, and principal, deptId and
     * deptName, which getIntentData reads.
     */
    public static void start(Context context, OrderDetail.TicketDetailBean bean) {
        Intent starter = new Intent(context, AssignOrderActivity.class);
        starter.putExtra("projectId", bean.projectId);
        starter.putExtra("ticketId", bean.id);
        starter.putExtra("role", bean.role);
        starter.putExtra("status", bean.status);

        starter.putExtra("principal", bean.principal);
        starter.putExtra("deptId", bean.deptId);
        starter.putExtra("deptName", bean.deptName);

        context.startActivity(starter);
    }


    @Override
    public void getIntentData() {
        // Reads the principal data that onCreate uses to pre-fill and lock the department row.
        mPrincipal = getIntent().getBooleanExtra("principal", false);
        departId = getIntent().getStringExtra("deptId");
        mDeptName = getIntent().getStringExtra("deptName");

    }

    @Override
    public String getCurrentTitle() {
        return "分派工单";
    }

    @OnClick(R.id.ll_type)
    public void onLlTypeClicked() {
        // First level of a two-step category choice: the "0" parent id fetches the top-level
        // categories for the project.
        WorkBiz.ticketCategory("0", getIntent().getStringExtra("projectId")).subscribe(new ObserverAdapter<OrderType>() {
            @Override
            public void onNext(final OrderType orderType) {
                try {
                    // With no top-level categories the request ends quietly and no picker is
                    // shown.
                    if (orderType != null && orderType.typeList != null && orderType.typeList.size() != 0) {
                        List<String> list = new ArrayList<>();
                        for (OrderType.TypeListBean item : orderType.typeList) {
                            list.add(item.name);
                        }

                        OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Choosing a top-level category fetches its children and opens a
                                // second picker; only that second choice writes the label, typeId
                                // and typeName.
                                WorkBiz.ticketCategory(orderType.typeList.get(options1).id, getIntent().getStringExtra("projectId"))
                                        .subscribe(new ObserverAdapter<OrderType>() {
                                    @Override
                                    public void onNext(final OrderType orderType) {
                                        try{
                                        List<String> list = new ArrayList<>();
                                        for (OrderType.TypeListBean item : orderType.typeList) {
                                            list.add(item.name);
                                        }

                                        OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                String tx = list.get(options1);
                                                tvType.setText(tx);
                                                tvType.setTextColor(Color.parseColor("#FF424455"));
                                                // The picker index matches the typeList index
                                                // because the names list was built from typeList in
                                                // the same order.
                                                typeId = orderType.typeList.get(options1).id;
                                                typeName = orderType.typeList.get(options1).name;
                                            }
                                        }).setLineSpacingMultiplier(3).build();

                                        pvOptions.setPicker(list);//一级选择器
                                        pvOptions.show();
                                    }catch (Exception ignored){
                                    }
                                    }

                                });
                            }
                        }).setLineSpacingMultiplier(3).build();

                        pvOptions.setPicker(list);//一级选择器
                        pvOptions.show();
                    }
                }catch (Exception ignored){

                }

            }
        });
    }

    @OnClick(R.id.ll_department)
    public void onLlDepartmentClicked() {
        // Departments are fetched for this ticket; picker index i maps back to departRoot.list at
        // i because both lists share one order.
        WorkBiz.getDept(getIntent().getStringExtra("ticketId")) .subscribe(new ObserverAdapter<DepartRoot>() {
            @Override
            public void onNext(final DepartRoot departRoot) {
                try{
                List<String> list = new ArrayList<>();
                for (DepartRoot.ListBean item : departRoot.list) {
                    list.add(item.name);
                }

                OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = list.get(options1);
                        String original = tvDepartment.getText().toString();
                        // Choosing a different department puts the employee label back to the
                        // placeholder, so an employee from the old department cannot stay shown,
                        // and submit turns off until a new one is picked.
                        if (!TextUtils.equals(original,tx)){
                            tvEmployee.setText("请选择");
                            tvEmployee.setTextColor(Color.parseColor("#ff4278be"));
                        }
                        tvDepartment.setText(tx);
                        tvDepartment.setTextColor(Color.parseColor("#FF424455"));
                        // Updating departId here is what makes the next employee request load this
                        // department's staff.
                        departId = departRoot.list.get(options1).id;
                    }
                }).setLineSpacingMultiplier(3).build();

                pvOptions.setPicker(list);//一级选择器
                pvOptions.show();
                }catch (Exception ignored){

                }
            }
        });
    }

    @OnClick(R.id.ll_employee)
    public void onLlEmployeeClicked() {

        // In the isShowOrder2 mode employees come from the dispatch info loaded in onCreate, not
        // from a request.
        if (isShowOrder2) {
            // Returns silently if the dispatch info has not arrived yet or has no employees.
            if (mDispatchInfo == null || mDispatchInfo.list == null || mDispatchInfo.list.size() == 0) {
                return;
            }

            // all的数据放到一个集合中
            List<String> list = new ArrayList<>();
            for (DispatchInfo.ListBean item : mDispatchInfo.list) {
                list.add(item.name);
            }

            OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    String pickerText = list.get(options1);
                    tvEmployee.setText(pickerText);
                    tvEmployee.setTextColor(Color.parseColor("#FF424455"));
                    // Index options1 maps to the same entry in mDispatchInfo.list because the
                    // names were built from it in order.
                    employeeId = mDispatchInfo.list.get(options1).id;
                }
            }).setLineSpacingMultiplier(3).build();

            pvOptions.setPicker(list);//一级选择器
            pvOptions.show();

        } else {
            // The employee list depends on the department, so a department must be set first,
            // either from the extras or from the department picker.
            if (TextUtils.isEmpty(departId)) {
                ToastUtil.show("请先选择部门");
            } else {
                // Fetches the employees of departId for this ticket; a fresh request is made on
                // every click.
                WorkBiz.employeelist(departId, getIntent().getStringExtra("ticketId")) .subscribe(new ObserverAdapter<EmployeeRoot>() {
                    @Override
                    public void onNext(final EmployeeRoot employeeRoot) {
                        try {
                        List<String> list = new ArrayList<>();
                        for (EmployeeRoot.ListBean item : employeeRoot.list) {
                            list.add(item.name);
                        }

                        OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Guards against selection from an empty list; with no employees
                                // the label and employeeId keep their previous values.
                                if (list.size() > 0) {
                                    String tx = list.get(options1);
                                    tvEmployee.setText(tx);
                                    tvEmployee.setTextColor(Color.parseColor("#FF424455"));
                                    employeeId = employeeRoot.list.get(options1).id;
                                }
                            }
                        }).setLineSpacingMultiplier(3).build();

                        pvOptions.setPicker(list);//一级选择器
                        pvOptions.show();

                        }catch (Exception ignored){

                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.ll_time)
    public void onLlTimeClicked() {
        // Loads the project's time limits; each entry pairs a display name with a limitHour.
        WorkBiz.timeLimit(getIntent().getStringExtra("projectId")).subscribe(new ObserverAdapter<LimitTime>() {
            @Override
            public void onNext(final LimitTime limitTime) {
                try{
                List<String> list = new ArrayList<>();
                for (LimitTime.TimeLimitsBean item : limitTime.timeLimits) {
                    list.add(item.name);
                }

                OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = list.get(options1);
                        tvTime.setText(tx);
                        tvTime.setTextColor(Color.parseColor("#FF424455"));
                        // The hours are taken from the entry at the chosen index, since the label
                        // only holds its name.
                        disposeHours = limitTime.timeLimits.get(options1).limitHour;
                    }
                }).setLineSpacingMultiplier(3).build();

                pvOptions.setPicker(list);//一级选择器
                pvOptions.show();
                }catch (Exception ignored){

                }

            }});
    }

    @OnClick(R.id.ll_priority)
    public void onLlPriorityClicked() {
        // The two priorities are fixed locally, so no request is needed and the stored value is
        // the list position.
        final List<String> list = new ArrayList<>();
        list.add("一般");
        list.add("紧急");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(AssignOrderActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = list.get(options1);
                tvPriority.setText(tx);
                tvPriority.setTextColor(Color.parseColor("#FF424455"));
                // For example, picking "紧急", the second entry, stores 1, and "一般" stores 0.
                priority = options1;
            }
        }).setLineSpacingMultiplier(3).build();

        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Dispatch happens only after the user confirms in the dialog; the dialog is dismissed
        // only on success, so it stays open if the request does not emit.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(final Dialog dialog) {
                if (isShowOrder2) {
                    // This mode sends only ticket, remark and employee, since the other values
                    // were fixed by the server.
                    Map<String, Object> map = new HashMap<>();
                    map.put("ticketId", getIntent().getStringExtra("ticketId"));
                    map.put("remark", etRemark.getText().toString());
                    map.put("employeeId", employeeId);
                    WorkBiz.dispatchByDept(map).subscribe(new ObserverAdapter<Empty>() {
                        @Override
                        public void onNext(Empty value) {
                            dialog.dismiss();

                            // Posting the refresh event lets subscribers reload the work-order
                            // lists before this screen closes.
                            EventBus.getDefault().post(new RefreshWorkOrderEvent());
                            finish();
                        }
                    });

                } else {
                    // Sends every chosen value; disposeHours and priority are ints and start at 0
                    // if never picked, which submit gating normally prevents.
                    Map<String, Object> map = new HashMap<>();
                    map.put("departId", departId);
                    map.put("disposeHours", disposeHours);
                    map.put("employeeId", employeeId);
                    map.put("priority", priority);
                    map.put("remark", etRemark.getText().toString());
                    map.put("ticketId", getIntent().getStringExtra("ticketId"));
                    map.put("typeId", typeId);
                    map.put("typeName", typeName);
                    WorkBiz.dispatch(map).subscribe(new ObserverAdapter<Empty>() {
                        @Override
                        public void onNext(Empty value) {
                            dialog.dismiss();

                            EventBus.getDefault().post(new RefreshWorkOrderEvent());
                            finish();
                        }
                    });
                }
            }
        });

        // Only confirm triggers dispatch; the left button just closes the dialog.
        confirmDialog.setTitle("确认分派工单?");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }
}
