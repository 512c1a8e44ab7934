/*
 * Connects ApprovalFormActivity's RecyclerView field to the view with the matching id under a root
 * view. The one-argument constructor searches the window's decor view. unbind clears the field
 * once and throws if called again.
 */
package com.alnoto.approval.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ApprovalFormActivity_ViewBinding implements Unbinder {
    private ApprovalFormActivity target;

    public ApprovalFormActivity_ViewBinding(ApprovalFormActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalFormActivity_ViewBinding(ApprovalFormActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no RecyclerView with this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApprovalFormActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
