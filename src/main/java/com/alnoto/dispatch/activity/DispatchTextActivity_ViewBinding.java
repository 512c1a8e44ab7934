/*
 * Looks up the four widget layouts of DispatchTextActivity by id and assigns them to its fields,
 * with no click handlers. unbind nulls the same four fields. Each lookup fails with the quoted
 * field name if the id is missing or the view there has a different type.
 */
package com.alnoto.dispatch.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.dispatch.view.DispatchButtonLayout;
import com.alnoto.dispatch.view.DispatchLabelLayout;
import com.alnoto.dispatch.view.DispatchPromptLayout;

public class DispatchTextActivity_ViewBinding implements Unbinder {
    private DispatchTextActivity target;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    @UiThread
    public DispatchTextActivity_ViewBinding(DispatchTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispatchTextActivity_ViewBinding(DispatchTextActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view. A layout whose view under this id
        // is not a DispatchPromptLayout therefore fails here at bind time, not later at first use.
        target.dispacthPromptLayout = Utils.findRequiredViewAsType(source, R.id.dispacth_prompt_layout, "field 'dispacthPromptLayout'", DispatchPromptLayout.class);
        target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", ApprovalTextLayout.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", DispatchLabelLayout.class);
        target.bootomLayout = Utils.findRequiredViewAsType(source, R.id.bootom_layout, "field 'bootomLayout'", DispatchButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DispatchTextActivity target = this.target;
        // Guards against a second unbind, and clearing target on the next line is what makes this
        // guard fire.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dispacthPromptLayout = null;
        target.textLayout = null;
        target.labelLayout = null;
        target.bootomLayout = null;
    }
}
