/*
 * Connects ReturnVisitActivity's annotated fields and click handlers to its layout. The
 * constructor looks up seven views by id and stores them in the activity's fields. It also
 * attaches debouncing click listeners to five views. Four of those views forward to onViewClicked
 * and one forwards to clickCommit. unbind reverses all of this once, by nulling the fields and
 * removing the listeners.
 */
package com.alnoto.work.ui.returnvisit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ReturnVisitActivity_ViewBinding implements Unbinder {
    private ReturnVisitActivity target;

    /**
     * The views that have click listeners are kept here so unbind can detach them.
     */
    private View view7f0901c5;
    private View view7f0901c7;
    private View view7f0901ca;
    private View view7f0901bf;
    private View view7f090356;

    /**
     * The window's decor view is used as the root, so the ids are looked up across the activity's
     * whole view tree.
     */
    public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReturnVisitActivity_ViewBinding(final ReturnVisitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is not found or the view is not of the given
        // class. The description string names the field in that error.
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.etVisit = Utils.findRequiredViewAsType(source, R.id.et_visit, "field 'etVisit'", EditText.class);
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        target.tvReturnResult = Utils.findRequiredViewAsType(source, R.id.tv_return_result, "field 'tvReturnResult'", TextView.class);
        target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
        view7f0901c5 = view;
        // DebouncingOnClickListener ignores further clicks on bound views until it re-enables,
        // then hands the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_level, "method 'onViewClicked'");
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_way, "method 'onViewClicked'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_return_result, "method 'onViewClicked'");
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the commit button calls clickCommit. It takes no view argument, unlike the four row
        // containers.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
        view7f090356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickCommit();
            }
        });
    }

    @Override
    public void unbind() {
        ReturnVisitActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners drops the references running both ways
        // between the views and the activity.
        target.tvWay = null;
        target.tvDate = null;
        target.tvLevel = null;
        target.etVisit = null;
        target.etDescribe = null;
        target.tvReturnResult = null;
        target.tvMaxNum = null;

        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
        view7f090356.setOnClickListener(null);
        view7f090356 = null;
    }
}
