/*
 * A compound view that inflates a follow-up form and exposes its inputs through getters.
 * Construction inflates the layout, binds fields through ButterKnife and then attaches listeners,
 * in that order, because the listeners need the bound views. Live counters track the two text
 * fields, a radio group sets a pay flag, and two picker dialogs fill in the intention level and
 * the sign choice. Callers read the current values through the getters whenever they need them.
 */
package com.alnoto.opportunity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.Arrays;
import java.util.List;

public class FollowUpLayout extends LinearLayout {
    @BindView(R.id.et_opinion_require)
    EditText etOpinionRequire;
    @BindView(R.id.et_opinion_describe)
    EditText etOpinionDescribe;
    @BindView(R.id.tv_max_num_require)
    TextView tvMaxNumRequire;
    @BindView(R.id.tv_max_num_describe)
    TextView tvMaxNumDescribe;
    @BindView(R.id.radio_group_pay)
    RadioGroup radioGroupPay;
    @BindView(R.id.tv_intention_level)
    TextView tvIntentionLevel;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Zero-based position in mIntentionLevelList; stays 0 until a choice is confirmed, which
     * getIntentionLevel reports as level 1.
     */
    private int mSelectIntentionLevel;
    private List<String> mIntentionLevelList = Arrays.asList("非常有合作意向", "有合作意向", "合作意向一般", "无合作意向");
    private List<String> mSignList = Arrays.asList("是", "否", "待定");
    /**
     * -1 means no sign choice has been confirmed; otherwise it is a position from 0 to 2 in
     * mSignList.
     */
    private int isSign = -1;
    /**
     * Stays 1 until the radio group reports a change, so an untouched group reports 1.
     */
    private int isPay = 1;

    /**
     * All constructors end here, so init runs once per instance whether the view is created in
     * code or from XML.
     */
    public FollowUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FollowUpLayout(Context context) {
        this(context, null);
    }

    public FollowUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this view. ButterKnife binds against that child, so every bound id must exist
        // inside it or binding throws.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_flow_up, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        initListener();
    }

    private void initListener() {
        // textChanges emits the current text on subscribe, so each counter shows a count at once;
        // 37 characters display as "37/200". The 200 is fixed label text.
        RxTextView.textChanges(etOpinionRequire).subscribe(s -> {
            tvMaxNumRequire.setText(String.format("%s/200", s.length()));
        });
        Utils.addInputBoxTouchListener(etOpinionRequire, R.id.et_opinion_require);
        RxTextView.textChanges(etOpinionDescribe).subscribe(s -> {
            tvMaxNumDescribe.setText(String.format("%s/200", s.length()));
        });
        Utils.addInputBoxTouchListener(etOpinionDescribe, R.id.et_opinion_describe);

        // Any checked id other than tv_pay_yes, including -1 when the group is cleared, sets 0.
        radioGroupPay.setOnCheckedChangeListener((group, checkedId) -> {
            isPay = checkedId == R.id.tv_pay_yes ? 1 : 0;
        });
    }

    /**
     * 意向等级
     */
    @OnClick(R.id.ll_intention_level)
    public void clickIntentionLevel() {
        // The view's context must be an Activity, because of the cast used to reach its
        // FragmentManager.
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                mSelectIntentionLevel = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvIntentionLevel.setText(mIntentionLevelList.get(mSelectIntentionLevel));
            }

            // Cancelling keeps the earlier choice and label.
            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mIntentionLevelList, "请选择意向等级")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    @OnClick(R.id.ll_sign)
    public void clickSign() {
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                // The picked position indexes the same list that was passed to the dialog, so the
                // stored value and the label stay aligned.
                isSign = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvSign.setText(mSignList.get(isSign));
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mSignList, "请选择")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    public int getIntentionLevel() {
        // Converts the zero-based position to a one-based level: position 0 gives 1 and position 3
        // gives 4.
        return mSelectIntentionLevel + 1;
    }

    public String getAddress() {
        return etAddress.getText().toString();
    }

    public int getSelectPay() {
        return isPay;
    }

    public int getSelectSign() {
        // Returns -1 if no sign choice was ever confirmed.
        return isSign;
    }

    public String getRequire() {
        return etOpinionRequire.getText().toString();
    }

    public String getDesc() {
        return etOpinionDescribe.getText().toString();
    }
}
