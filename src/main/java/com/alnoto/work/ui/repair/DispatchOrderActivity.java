/*
 * Shows a dispatch form prefilled from a serialized ticket, lets the user change its
 * classification, service type, grade, time limits and dispatch person through pickers, and
 * submits the result to one of three WorkBiz calls chosen by the screen title. Each picker field
 * pairs a server-loaded list with a selected position that starts at -1, meaning "keep the
 * ticket's own value". The submit map therefore reads either the ticket field or
 * list.get(position). ActionListenerImpl routes picker results by fragment tag and clears the
 * fields that depend on them. The placeholder text "请选择" on a TextView is the flag that validation
 * checks.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.App;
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
import com.alnoto.work.entity.LimitTime;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.OrderType;
import com.alnoto.work.entity.SelectList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：派单
 */
public class DispatchOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_order_operation)
    TextView tvOrderOperation;
    @BindView(R.id.tv_large_class)
    TextView tvLargeClass;
    @BindView(R.id.tv_small_class)
    TextView tvSmallClass;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_duty_group)
    TextView tvDutyGroup;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_gd_limit_time)
    TextView tvGdLimitTime;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_dispatch_people)
    TextView tvDispatchPeople;

    /**
     * Ticket passed in by start. It supplies every default used while a selection position is -1,
     * and its received and assign flags drive the button label and the dispatch row. onCreate
     * dereferences it, so it must be present.
     */
    private OrderDetail.TicketDetailBean mTicketDetail;

    /**
     * Serves as the toolbar title and also selects the submit endpoint in getObservable, the row
     * hiding in initView and the dispatch check in clickOrderOperation, so exact string values
     * matter.
     */
    private String mTitle;


    /**
     * The extra keys "ticketDetail" and "title" must match the ones read in getIntentData. The
     * bean is read back with getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, OrderDetail.TicketDetailBean ticketDetail,String title) {
        Intent intent = new Intent(context, DispatchOrderActivity.class);
        intent.putExtra("ticketDetail", ticketDetail);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }


    @Override
    public void getIntentData() {
        // Reads back what start wrote. A launch without these extras leaves mTicketDetail null,
        // and onCreate dereferences it.
        mTicketDetail = (OrderDetail.TicketDetailBean) getIntent().getSerializableExtra("ticketDetail");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    public String getCurrentTitle() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the duty group request. The request fills dutyGroupContent for the ticket's
        // current sub class, which the dispatch-person picker and the submit map both read.
        initView();

        getDutyGroup(mTicketDetail.subClassId);

    }

    private void initView() {

        // Received tickets get the confirm-receive label; all others get the confirm-dispatch
        // label.
        tvOrderOperation.setText(mTicketDetail.received ? "确认接单" : "确认派单");

        // Prefilled fields use the dark colour #FF424455 that marks a chosen value. Reset fields
        // switch back to grey #ff999999 together with the placeholder text.
        tvLargeClass.setText(mTicketDetail.largeClassName);
        tvLargeClass.setTextColor(Color.parseColor("#FF424455"));

        tvSmallClass.setText(mTicketDetail.subClassName);
        tvSmallClass.setTextColor(Color.parseColor("#FF424455"));

        tvServiceType.setText(mTicketDetail.serviceTypeName);
        tvServiceType.setTextColor(Color.parseColor("#FF424455"));

        tvLimitTime.setText(mTicketDetail.disposeTimeLimitName);
        tvLimitTime.setTextColor(Color.parseColor("#FF424455"));

        tvLevel.setText(mTicketDetail.woGradeName);
        tvLevel.setTextColor(Color.parseColor("#FF424455"));

        tvGdLimitTime.setText(mTicketDetail.woTimeLimitName);
        tvGdLimitTime.setTextColor(Color.parseColor("#FF424455"));

        // Live counter of remark length over 200; for example, 37 typed characters show "37/200".
        // textChanges emits the current text on subscribe, so the counter starts at "0/200" for an
        // empty box.
        RxTextView.textChanges(etRemark).subscribe(charSequence -> tvMaxNum.setText(String.format("%s/200",charSequence.length())));

        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);


        // For a received ticket the disposer is the logged-in user. The drop-down icon is removed,
        // and the ll_dispatch_people handler ignores taps because it requires !received.
        if (mTicketDetail.received) {
            tvDispatchPeople.setText(App.getLoginBean().name);
            tvDispatchPeople.setTextColor(Color.parseColor("#FF424455"));

            tvDispatchPeople.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        // On the accept screen without assign, the dispatch row is hidden. clickOrderOperation
        // also skips the dispatch-person check for this title, so the hidden placeholder does not
        // block submit.
        if ("工单受理".equals(mTitle) && !mTicketDetail.assign) {
            findViewById(R.id.ll_dispatch_people).setVisibility(View.GONE);
        }
    }

    /**
     * First duty group returned for the current sub class. It is null until loaded and is set back
     * to null when the sub class changes. It supplies groupId for the employee list and departId,
     * groupId and groupName on submit.
     */
    private SelectList.Content dutyGroupContent;

    /**
     * Only the first list entry is used. On an empty or null result the row keeps its previous
     * text, for example "请选择工单子类" after a sub class change, and clickOrderOperation then refuses
     * to submit.
     */
    private void getDutyGroup(String typeId) {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getDutyGroup(typeId).subscribe(new ObserverAdapter<SelectList>() {
            @Override
            public void onNext(SelectList selectList) {
                LoadingUtil.dismissDialog();
                if (selectList != null && selectList.list != null && !selectList.list.isEmpty()) {
                    dutyGroupContent = selectList.list.get(0);

                    tvDutyGroup.setText(dutyGroupContent.name);
                    tvDutyGroup.setTextColor(Color.parseColor("#FF424455"));
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_order;
    }


    @OnClick({R.id.ll_large_class, R.id.ll_level, R.id.ll_service_type, R.id.ll_small_class,  R.id.ll_gd_limit_time,R.id.ll_dispatch_people})
    public void onViewClicked(View view) {
        // Clears any leftover loading dialog before a new request. The branches below start their
        // requests without showing a loader.
        LoadingUtil.dismissDialog();
        switch (view.getId()) {
            case R.id.ll_large_class:
                // Large classes are fetched with an empty parent id. The same endpoint serves
                // small classes when given a large class id.
                showClassificationDialog("", true);
                break;
            case R.id.ll_small_class:
                // Uses the large class picked in this screen, or the ticket's own large class
                // while none is picked (position -1).
                String id = (mSelectLargeClassificationPosition == -1) ? mTicketDetail.largeClassId : mLargeClassificationList.get(mSelectLargeClassificationPosition).id;
                showClassificationDialog(id, false);
                break;
            case R.id.ll_service_type:
                Map<String, Object> map = new HashMap<>();
                // Service types depend on the current sub class. enableStatus "1" is sent as a
                // filter value.
                String typeId = (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id;
                map.put("subClassId", typeId);
                map.put("enableStatus", "1");
                WorkBiz.getServiceType(map).subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList selectList) {
                        LoadingUtil.dismissDialog();
                        if (selectList != null && selectList.list != null && !selectList.list.isEmpty()) {
                            mServiceTypeList = selectList.list;
                            showSelectDialog("serviceType", selectList);
                        }
                    }
                });
                break;
            case R.id.ll_limit_time:
                loadDisposeLimitTime();
                break;

            case R.id.ll_level:
                WorkBiz.getGrade().subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList selectList) {
                        LoadingUtil.dismissDialog();
                        if (selectList != null && selectList.list != null && !selectList.list.isEmpty()) {
                            mGradeList = selectList.list;
                            showSelectDialog("grade", selectList);
                        }
                    }
                });
                break;
            case R.id.ll_gd_limit_time:
                // The work-order time limit depends on both sub class and service type, so both
                // must show a chosen value. A field that still shows the placeholder stops the
                // request with a toast.
                if (TextUtils.equals("请选择", tvSmallClass.getText().toString())) {
                    ToastUtil.show("请先选择工单子类");
                    return;
                }

                if (TextUtils.equals("请选择", tvServiceType.getText().toString())) {
                    ToastUtil.show("请先选择服务类型");
                    return;
                }

                // typeId and map are the variables declared in the earlier case; the switch cases
                // share one scope, so they are reassigned here rather than redeclared.
                typeId = (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id;
                String serviceTypeId = (mSelectServiceTypePosition == -1) ? mTicketDetail.serviceTypeId : mServiceTypeList.get(mSelectServiceTypePosition).id;
                map = new HashMap<>();
                map.put("subClassId", typeId);
                map.put("serviceTypeId", serviceTypeId);
                map.put("enableStatus", "1");
                WorkBiz.getTimeLimit(map).subscribe(new ObserverAdapter<SelectList>() {
                    @Override
                    public void onNext(SelectList timeLimit) {
                        LoadingUtil.dismissDialog();
                        if (timeLimit != null && timeLimit.list != null && !timeLimit.list.isEmpty()) {
                            mTimeLimitList = timeLimit.list;
                            ArrayList<String> list = new ArrayList<>();
                            for (SelectList.Content content : timeLimit.list) {
                                list.add(content.name);
                            }
                            // Unlike the other lists, an empty time-limit result shows a toast
                            // instead of doing nothing.
                            SimplePickerDialog.newInstance(new ActionListenerImpl(), list).show(getFragmentManager(), "timeLimit");
                        } else {
                            ToastUtil.show("工单时限为空");
                        }

                    }
                });
                break;
            case R.id.ll_dispatch_people:
                // Active only when dispatching (not received) and after the duty group has loaded.
                // Otherwise the tap is ignored without feedback.
                if (!mTicketDetail.received && dutyGroupContent != null) {
                    map = new HashMap<>();
                    map.put("groupId", dutyGroupContent.id);
                    WorkBiz.getEmployeeList(map).subscribe(new ObserverAdapter<Employees>() {
                        @Override
                        public void onNext(Employees employees) {
                            LoadingUtil.dismissDialog();
                            if (employees != null && employees.workEmployees != null && !employees.workEmployees.isEmpty()) {
                                mWorkEmployees = employees.workEmployees;
                                ArrayList<String> arrayList = new ArrayList<>();
                                for (Employees.Employee employee : employees.workEmployees) {
                                    arrayList.add(employee.employeeName);
                                }
                                // The tag "dispatchPeople" routes the chosen index to
                                // mWorkEmployees in ActionListenerImpl.
                                SimplePickerDialog.newInstance(new ActionListenerImpl(), arrayList).show(DispatchOrderActivity.this.getFragmentManager(), "dispatchPeople");
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载处理时限
     */
    private void loadDisposeLimitTime() {
        // The dispose limit depends on the chosen work-order limit, so this requires one. The user
        // does not pick a dispose limit: the first returned entry is selected automatically. For
        // example, a result of [A, B] sets position 0 and shows A.
        if (TextUtils.equals("请选择", tvGdLimitTime.getText().toString())) {
            ToastUtil.show("请先选择工单时限");
            return;
        }

        // Uses the work-order limit picked here, or the ticket's own woTimeLimitId while position
        // is -1.
        String gdxzTimeId = (mSelectTimeLimitPosition == -1) ? mTicketDetail.woTimeLimitId : mTimeLimitList.get(mSelectTimeLimitPosition).id;
        WorkBiz.timeLimit(gdxzTimeId).subscribe(new ObserverAdapter<LimitTime>() {
            @Override
            public void onNext(LimitTime limitTime) {
                LoadingUtil.dismissDialog();
                if (limitTime != null && limitTime.timeLimits != null && !limitTime.timeLimits.isEmpty()) {
                    mDisposeList = limitTime.timeLimits;
                    ArrayList<String> timeLimitList = new ArrayList<>();
                    for (LimitTime.TimeLimitsBean timeLimits : limitTime.timeLimits) {
                        timeLimitList.add(timeLimits.name);
                    }

                    if (mDisposeList.size() > 0) {

                        mSelectDisposePosition = 0;

                        tvLimitTime.setText(mDisposeList.get(mSelectDisposePosition).name);
                        tvLimitTime.setTextColor(Color.parseColor("#FF424455"));

                    }
                }
            }
        });

    }

    @OnClick(R.id.tv_order_operation)
    public void clickOrderOperation() {
        // Validation works only on displayed text. The duty group has its own placeholder,
        // "请选择工单子类". Level is not checked, because grade falls back to the ticket value. The
        // dispatch person is required except when the title is "工单受理".
        if (TextUtils.equals("请选择", tvSmallClass.getText().toString())
                || TextUtils.equals("请选择", tvServiceType.getText().toString())
                || TextUtils.equals("请选择工单子类", tvDutyGroup.getText().toString())
                || TextUtils.equals("请选择", tvGdLimitTime.getText().toString())
                || TextUtils.equals("请选择", tvLimitTime.getText().toString())) {
            ToastUtil.show("请完善相关信息");
            return;
        } else if (TextUtils.equals("请选择", tvDispatchPeople.getText().toString()) && !TextUtils.equals("工单受理",mTitle)) {
            ToastUtil.show("请完善相关信息");
            return ;
            }

        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                Map<String, Object> map = new HashMap<>();
                // Each value follows the same rule: position -1 means the ticket's original field,
                // otherwise the list entry. For example, mSelectDisposePosition 0 sends
                // mDisposeList.get(0).id and its name.
                map.put("disposeTimeLimitId", (mSelectDisposePosition == -1) ? mTicketDetail.disposeTimeLimitId : mDisposeList.get(mSelectDisposePosition).id);
                map.put("disposeTimeLimit", (mSelectDisposePosition == -1) ? mTicketDetail.disposeTimeLimitName : mDisposeList.get(mSelectDisposePosition).name);
                map.put("woTimeLimitId", (mSelectTimeLimitPosition == -1) ? mTicketDetail.woTimeLimitId : mTimeLimitList.get(mSelectTimeLimitPosition).id);
                map.put("woTimeLimitName", (mSelectTimeLimitPosition == -1) ? mTicketDetail.woTimeLimitName : mTimeLimitList.get(mSelectTimeLimitPosition).name);

                // Disposer fields are sent only when an employee was picked from the loaded list.
                // Received tickets never open that picker, so they send none.
                if (mSelectEmployeePosition != -1) {
                    map.put("disposer", mWorkEmployees.get(mSelectEmployeePosition).employeeName);
                    map.put("disposerId", mWorkEmployees.get(mSelectEmployeePosition).employeeId);
                    map.put("employeeId", mWorkEmployees.get(mSelectEmployeePosition).employeeId);
                }

                // departId and groupId both carry the duty group id.
                map.put("departId", dutyGroupContent.id);
                map.put("groupId", dutyGroupContent.id);
                map.put("groupName",dutyGroupContent.name);
                map.put("subClassId", (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
                map.put("subClassName", (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassName : mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
                // typeId and typeName repeat the sub class id and name under second keys. The
                // grade is likewise sent under both woGrade and grade keys.
                map.put("typeId", (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassId : mSmallClassificationList.get(mSelectSmallClassificationPosition).id);
                map.put("typeName", (mSelectSmallClassificationPosition == -1) ? mTicketDetail.subClassName : mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
                map.put("largeClassId", (mSelectLargeClassificationPosition == -1) ? mTicketDetail.largeClassId : mLargeClassificationList.get(mSelectLargeClassificationPosition).id);
                map.put("largeClassName", (mSelectLargeClassificationPosition == -1) ? mTicketDetail.largeClassName : mLargeClassificationList.get(mSelectLargeClassificationPosition).name);

                map.put("woGradeId", (mSelectGradePosition == -1) ? mTicketDetail.woGradeId : mGradeList.get(mSelectGradePosition).id);
                map.put("gradeId", (mSelectGradePosition == -1) ? mTicketDetail.woGradeId : mGradeList.get(mSelectGradePosition).id);
                map.put("gradeName", (mSelectGradePosition == -1) ? mTicketDetail.woGradeName : mGradeList.get(mSelectGradePosition).name);
                map.put("woGradeName", (mSelectGradePosition == -1) ? mTicketDetail.woGradeName : mGradeList.get(mSelectGradePosition).name);

                map.put("serviceTypeId", (mSelectServiceTypePosition == -1) ? mTicketDetail.serviceTypeId : mServiceTypeList.get(mSelectServiceTypePosition).id);
                map.put("ticketId", mTicketDetail.id);

                map.put("remark", etRemark.getText().toString());

                // The loader stays up until onNext. On success, onNext closes the confirm dialog,
                // shows a toast and opens MainActivity.
                LoadingUtil.showLoadingDialog(DispatchOrderActivity.this);

                getObservable(map).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        dialog.dismiss();
                        ToastUtil.show("提交工单成功");

                        MainActivity.start(DispatchOrderActivity.this);
                    }
                });
            }
        });
        dialog.setTitle("确认提交工单");
        dialog.setLeft("再想想");
        dialog.setRight("确认提交");
        dialog.show();

    }

    /**
     * Starts from orderReceive and switches on the title. "工单受理" uses accept and "工单分派" uses
     * dispatch; "接单" and any other title end on orderReceive.
     */
    private Observable<Empty> getObservable(Map<String, Object> map) {
        Observable<Empty> observable = WorkBiz.orderReceive(map);
        switch (mTitle) {
            case "工单受理":
                observable = WorkBiz.accept(map);
                break;
            case "接单":
                observable = WorkBiz.orderReceive(map);
                break;
            case "工单分派":
                observable = WorkBiz.dispatch(map);
                break;
            default:
                break;
        }

        return observable;
    }

    /**
     * Names are added in list order, so the picker's selected index maps directly back into the
     * list stored by the caller.
     */
    private void showSelectDialog(String tag, SelectList selectList) {

        ArrayList<String> list = new ArrayList<>();
        for (SelectList.Content content : selectList.list) {
            list.add(content.name);
        }
        SimplePickerDialog.newInstance(new ActionListenerImpl(), list).show(getFragmentManager(), tag);
    }

    /**
     * Lists are filled when each picker's data arrives and stay null until then. They are indexed
     * only through the matching position field below.
     */
    private List<OrderType.TypeListBean> mLargeClassificationList;    // 大分类
    private List<OrderType.TypeListBean> mSmallClassificationList;    // 小分类
    private List<SelectList.Content> mServiceTypeList;    // 服务类型
    private List<LimitTime.TimeLimitsBean> mDisposeList;    // 处理时限
    private List<SelectList.Content> mGradeList;    // 工单等级
    private List<Employees.Employee> mWorkEmployees;    // 员工列表

    private List<SelectList.Content> mTimeLimitList;    // 工单处理时限的集合

    /**
     * -1 means the value was not changed here, so the ticket's field is used. Any other value is
     * an index into the matching list above.
     */
    private int mSelectLargeClassificationPosition = -1;    // 大分类
    private int mSelectServiceTypePosition = -1;    // 服务类型
    private int mSelectSmallClassificationPosition = -1;    // 小分类
    private int mSelectDisposePosition = -1;    // 处理时限
    private int mSelectGradePosition = -1;    // 工单等级
    private int mSelectEmployeePosition = -1;    // 员工
    private int mSelectTimeLimitPosition = -1;    // 工单处理时限


    /**
     * Small classes are requested with the large class id, and large classes with an empty id,
     * both scoped to the ticket's projectId. The result goes into the large or small list and
     * opens the picker under the matching tag.
     */
    private void showClassificationDialog(String id, boolean isLargeClass) {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.ticketCategory(id, mTicketDetail.projectId).subscribe(new ObserverAdapter<OrderType>() {
            @Override
            public void onNext(OrderType orderType) {
                LoadingUtil.dismissDialog();
                if (orderType != null && orderType.typeList != null && !orderType.typeList.isEmpty()) {
                    if (isLargeClass) {
                        mLargeClassificationList = orderType.typeList;
                    } else {
                        mSmallClassificationList = orderType.typeList;
                    }

                    ArrayList<String> list = new ArrayList<>();
                    for (OrderType.TypeListBean bean : orderType.typeList) {
                        list.add(bean.name);
                    }

                    if (isLargeClass) {
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list).show(getFragmentManager(), "largeClassification");
                    } else {
                        SimplePickerDialog.newInstance(new ActionListenerImpl(), list).show(getFragmentManager(), "smallClassification");
                    }
                }
            }
        });
    }

    /**
     * Handles all pickers. Each branch stores the chosen index, shows the entry's name in the dark
     * colour, and resets fields that depend on it along the chain large class → small class →
     * service type → work-order limit → dispose limit.
     */
    private class ActionListenerImpl implements ActionListener {


        @Override
        public void onDoneClick(BaseDialogFragment dialogFragment) {
            String tag = dialogFragment.getTag();
            if (TextUtils.equals("largeClassification", tag)) {
                // Acts only when the index changed, so picking the same large class again keeps
                // the downstream choices.
                if (mSelectLargeClassificationPosition != ((SimplePickerDialog) dialogFragment).getSelectedItemPosition()) {
                    mSelectLargeClassificationPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                    tvLargeClass.setText(mLargeClassificationList.get(mSelectLargeClassificationPosition).name);
                    tvLargeClass.setTextColor(Color.parseColor("#FF424455"));

                    // 小分类需重新选择
                    mSelectSmallClassificationPosition = -1;
                    // Sub class and service type depend on the large class, so both return to the
                    // placeholder and must be chosen again before submit.
                    tvSmallClass.setText("请选择");
                    tvSmallClass.setTextColor(Color.parseColor("#ff999999"));

                    tvServiceType.setText("请选择");
                    tvServiceType.setTextColor(Color.parseColor("#ff999999"));

                    tvDutyGroup.setText("请选择工单子类");
                    tvDutyGroup.setTextColor(Color.parseColor("#ff999999"));

                    // Both time limits depend on the sub class and service type just cleared.
                    resetViewWithGdsx();
                    resetViewWithClsx();


                }
            } else if (TextUtils.equals("smallClassification", tag)) {
                if (mSelectSmallClassificationPosition != ((SimplePickerDialog) dialogFragment).getSelectedItemPosition()) {
                    mSelectSmallClassificationPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                    tvSmallClass.setText(mSmallClassificationList.get(mSelectSmallClassificationPosition).name);
                    tvSmallClass.setTextColor(Color.parseColor("#FF424455"));

                    tvServiceType.setText("请选择");
                    tvServiceType.setTextColor(Color.parseColor("#ff999999"));


                    resetViewWithGdsx();
                    resetViewWithClsx();

                    // Cleared before reloading for the new sub class. Until the reload returns,
                    // dispatch-person taps are ignored and the duty group placeholder blocks
                    // submit.
                    dutyGroupContent = null;
                    tvDutyGroup.setText("请选择工单子类");
                    tvDutyGroup.setTextColor(Color.parseColor("#ff999999"));
                    getDutyGroup(mSmallClassificationList.get(mSelectSmallClassificationPosition).id);

                    // A previously picked employee belonged to the old group, so the choice is
                    // dropped for tickets not yet received.
                    if (!mTicketDetail.received) {
                        mSelectEmployeePosition = -1;
                        tvDispatchPeople.setText("请选择");
                        tvDispatchPeople.setTextColor(Color.parseColor("#ff999999"));
                    }


                }
            } else if (TextUtils.equals("serviceType", tag)) {
                // There is no change check here, so choosing the same service type still clears
                // both time limits.
                mSelectServiceTypePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();
                tvServiceType.setText(mServiceTypeList.get(mSelectServiceTypePosition).name);
                tvServiceType.setTextColor(Color.parseColor("#FF424455"));

                resetViewWithGdsx();
                resetViewWithClsx();

            } else if (TextUtils.equals("dispose", tag)) {
                mSelectDisposePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();

                tvLimitTime.setText(mDisposeList.get(mSelectDisposePosition).name);
                tvLimitTime.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("grade", tag)) {
                mSelectGradePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();

                tvLevel.setText(mGradeList.get(mSelectGradePosition).name);
                tvLevel.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("dispatchPeople", tag)) {
                mSelectEmployeePosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();

                tvDispatchPeople.setText(mWorkEmployees.get(mSelectEmployeePosition).employeeName);
                tvDispatchPeople.setTextColor(Color.parseColor("#FF424455"));
            } else if (TextUtils.equals("timeLimit", tag)) {
                // Stores the index, shows the chosen limit, then loads dispose limits for it,
                // which auto-selects the first one.
                mSelectTimeLimitPosition = ((SimplePickerDialog) dialogFragment).getSelectedItemPosition();

                tvGdLimitTime.setText(mTimeLimitList.get(mSelectTimeLimitPosition).name);
                tvGdLimitTime.setTextColor(Color.parseColor("#FF424455"));

                // Chains straight into loading dispose limits, so a dispose limit is always
                // derived from the work-order limit just picked.
                loadDisposeLimitTime();
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialogFragment) {

        }
    }

    /**
     * Changes only the text and colour; mSelectTimeLimitPosition is kept. Submit is blocked by the
     * placeholder text until a new limit is chosen. #999999 parses to the same opaque grey as
     * #ff999999.
     */
    public void resetViewWithGdsx() {
        tvGdLimitTime.setText("请选择");
        tvGdLimitTime.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Same pattern for the dispose limit. A new value arrives through loadDisposeLimitTime after a
     * work-order limit is picked.
     */
    public void resetViewWithClsx() {
        tvLimitTime.setText("请选择");
        tvLimitTime.setTextColor(Color.parseColor("#999999"));
    }


}
