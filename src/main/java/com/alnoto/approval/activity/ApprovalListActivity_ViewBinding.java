/*
 * Connects ApprovalListActivity's FrameLayout field to the info fragment container found under a
 * root view. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the field once and throws on a second call.
 */
package com.alnoto.approval.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalListActivity_ViewBinding implements Unbinder {
    private ApprovalListActivity target;

    public ApprovalListActivity_ViewBinding(ApprovalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalListActivity_ViewBinding(ApprovalListActivity target, View source) {
        this.target = target;

        // Throws during binding if the container id is absent or is not a FrameLayout.
        target.infoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.info_fragment_container, "field 'infoFragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ApprovalListActivity target = this.target;
        // The null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoFragmentContainer = null;
    }
}
