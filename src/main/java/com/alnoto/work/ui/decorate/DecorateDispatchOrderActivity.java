/*
 * Assigns a work order to an employee. getIntentData stores the order id, and onCreate wires the
 * submit button's enabled state and loads the employee list for that id. Tapping the selector
 * opens a picker of employee names and records the chosen employee's id. Submit sends the
 * explanation, order id and employee id, then on success posts RefreshWorkOrderEvent and opens
 * PropertyMatterActivity.
 */
package com.alnoto.work.ui.decorate;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.Employ;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.ui.matter.PropertyMatterActivity;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DecorateDispatchOrderActivity extends BaseToolBarActivity {


    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_employ)
    TextView tvEmploy;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Order id from the "id" extra, used both to load employees and to submit the assignment.
     */
    private String mId;
    private List<Employ.ListBean> mEmployList;
    /**
     * Stays null until a picker choice is made.
     */
    private String mSelectEmployId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTextChanges();
        initData();
    }

    private void initTextChanges() {
        // combineLatest re-evaluates whenever either text changes; RxTextView.textChanges emits
        // the current text on subscribe, so the button state is set at once, not only after the
        // first edit.
        Observable.combineLatest(RxTextView.textChanges(tvEmploy),
                RxTextView.textChanges(etExplain), new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {

                        // Enabled only when the employee text is no longer the placeholder "请选择"
                        // and the explanation is non-empty, e.g. a chosen name with a blank
                        // explanation keeps submit disabled.
                        return !TextUtils.equals("请选择", charSequence) &&
                                !TextUtils.isEmpty(charSequence2);
                    }
                })
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        tvSubmit.setEnabled(aBoolean);
                        if (aBoolean) {
                            tvSubmit.setBackgroundResource(R.drawable.shape_blue_enable);
                        } else {
                            tvSubmit.setBackgroundResource(R.drawable.shape_blue_unenable);
                        }
                    }
                });
    }

    private void initData() {
        WorkBiz.employList(mId)
                .subscribe(new ObserverAdapter<Employ>() {
                    @Override
                    public void onNext(Employ employ) {
                        // Replaces the list wholesale; until this arrives the picker has no
                        // entries.
                        mEmployList = employ.list;
                    }
                });
    }

    @Override
    public void getIntentData() {
        mId = getIntent().getStringExtra("id");
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DecorateDispatchOrderActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentTitle() {
        return "分派工单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decorate_dispatch;
    }


    @OnClick({R.id.ll_select_dispatch_employ, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_dispatch_employ:
                // Built on each tap, so the picker shows whatever employee list has loaded by
                // then.
                List<String> strings = geSelectList();
                OptionsPickerView taskPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (strings.size() > 0) {
                            // options1 indexes both strings and mEmployList because geSelectList
                            // builds names in the list's order, e.g. picker position 2 is the
                            // third employee.
                            DecorateDispatchOrderActivity.this.mSelectEmployId = mEmployList.get(options1).id;
                            String content = strings.get(options1);
                            tvEmploy.setText(content);
                            tvEmploy.setTextColor(Color.parseColor("#FF424455"));
                        }
                    }
                }).build();
                taskPickerView.setPicker(strings);
                taskPickerView.show();
                break;
            case R.id.tv_submit:
                // Reachable only while the button is enabled, which requires a chosen employee and
                // a non-empty explanation.
                WorkBiz.assign(etExplain.getText().toString(), mId,mSelectEmployId)
                        .subscribe(new ObserverAdapter<Empty>() {
                            @Override
                            public void onNext(Empty empty) {

                                ToastUtil.show("分派成功");
                                // 刷新报事报修
                                EventBus.getDefault().post(new RefreshWorkOrderEvent());
                                // 跳转物业事务
                                PropertyMatterActivity.start(DecorateDispatchOrderActivity.this);

                            }
                        });
                break;
        }
    }

    private List<String> geSelectList() {
        List<String> names = new ArrayList<>();
        // An empty list is returned before the employee request completes, so the picker opens
        // empty and the select callback's size check skips the selection.
        if (mEmployList == null) {
            return names;
        }
        for (Employ.ListBean listBean : mEmployList) {
            names.add(listBean.name);
        }
        return names;
    }
}
