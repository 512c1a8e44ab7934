/*
 * Connects FollowUpLayout's annotated fields and click handlers to views found under a source
 * view, and undoes that wiring on unbind. The constructor assigns the eight package-private view
 * fields directly. It then attaches debounced click listeners to the two rows that open the
 * pickers. unbind may run only once: it clears the target first, then nulls each field and
 * detaches both listeners.
 */
package com.alnoto.opportunity.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class FollowUpLayout_ViewBinding implements Unbinder {
    private FollowUpLayout target;

    private View llIntentionLevel;
    private View llSign;

    public FollowUpLayout_ViewBinding(FollowUpLayout target) {
        // With no separate source, the target view itself is searched for the ids.
        this(target, target);
    }

    public FollowUpLayout_ViewBinding(final FollowUpLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.tvIntentionLevel = Utils.findRequiredViewAsType(source, R.id.tv_intention_level, "field 'tvIntentionLevel'", TextView.class);
        target.radioGroupPay = Utils.findRequiredViewAsType(source, R.id.radio_group_pay, "field 'radioGroupPay'", RadioGroup.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etOpinionRequire = Utils.findRequiredViewAsType(source, R.id.et_opinion_require, "field 'etOpinionRequire'", EditText.class);
        target.etOpinionDescribe = Utils.findRequiredViewAsType(source, R.id.et_opinion_describe, "field 'etOpinionDescribe'", EditText.class);
        target.tvMaxNumRequire = Utils.findRequiredViewAsType(source, R.id.tv_max_num_require, "field 'tvMaxNumRequire'", TextView.class);
        target.tvMaxNumDescribe = Utils.findRequiredViewAsType(source, R.id.tv_max_num_describe, "field 'tvMaxNumDescribe'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);

        llIntentionLevel = Utils.findRequiredView(source, R.id.ll_intention_level, "method 'clickIntentionLevel'");
        // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
        // opens one picker rather than two.
        llIntentionLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntentionLevel();
            }
        });

        llSign = Utils.findRequiredView(source, R.id.ll_sign, "method 'clickSign'");
        llSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSign();
            }
        });
    }

    @Override
    public void unbind() {
        FollowUpLayout target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntentionLevel = null;
        target.radioGroupPay = null;
        target.etAddress = null;
        target.etOpinionRequire = null;
        target.etOpinionDescribe = null;
        target.tvMaxNumRequire = null;
        target.tvMaxNumDescribe = null;
        target.tvSign = null;

        // Removing the listeners means the rows no longer hold a reference to the target.
        llIntentionLevel.setOnClickListener(null);
        llIntentionLevel = null;
        llSign.setOnClickListener(null);
        llSign = null;
    }
}
