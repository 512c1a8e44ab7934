/*
 * Connects ApprovalDetailActivity's annotated fields to views found under a root view, and
 * attaches debounced click listeners to the refuse and confirm buttons that call onViewClicked.
 * The one-argument constructor uses the window's decor view as root, so the activity's content
 * view must already be set. unbind clears the fields and listeners once; calling it a second time
 * throws.
 */
package com.alnoto.approval.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalDetailActivity_ViewBinding implements Unbinder {
    private ApprovalDetailActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View viewRefuse;
    private View viewConfirm;

    public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalDetailActivity_ViewBinding(ApprovalDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has the wrong type, so a layout
        // without one of these views fails at bind time rather than later.
        target.vsHorizontal = Utils.findRequiredViewAsType(source, R.id.vs_horizontal, "field 'vsHorizontal'", ViewStub.class);
        target.vsVertical = Utils.findRequiredViewAsType(source, R.id.vs_vertical, "field 'vsVertical'", ViewStub.class);
        target.ivApprovalStatus = Utils.findRequiredViewAsType(source, R.id.iv_approval_status, "field 'ivApprovalStatus'", ImageView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        viewRefuse = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
        viewRefuse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalDetailActivity target = this.target;
        // target doubles as the "still bound" flag. It is nulled first so that a repeated unbind
        // is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsHorizontal = null;
        target.vsVertical = null;
        target.ivApprovalStatus = null;
        target.rlBottom = null;
        target.viewLine = null;

        // Removing the listeners drops their references to the activity, as well as clearing the
        // fields.
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
