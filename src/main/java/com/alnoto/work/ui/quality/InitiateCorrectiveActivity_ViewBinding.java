/*
 * Connects InitiateCorrectiveActivity to its layout. It looks up the three container views into
 * the activity's fields and hooks the add and save controls to onViewClicked through debouncing
 * click listeners; unbind later clears both.
 */
package com.alnoto.work.ui.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class InitiateCorrectiveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private InitiateCorrectiveActivity target;

    /**
     * Kept so unbind can remove the click listener from the ll_add control; the next field does
     * the same for tv_save.
     */
    private View view7f09016f;

    private View view7f090456;

    /**
     * Searches the activity's whole window decor view for the ids.
     */
    public InitiateCorrectiveActivity_ViewBinding(InitiateCorrectiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InitiateCorrectiveActivity_ViewBinding(final InitiateCorrectiveActivity target,
                                                  View source) {
        this.target = target;

        View view;
        target.llRectification = Utils.findRequiredViewAsType(source, R.id.ll_rectification, "field 'llRectification'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        // findRequiredView throws if ll_add is missing. DebouncingOnClickListener drops a repeat
        // click that lands before it re-enables, so one fast double tap runs onViewClicked once.
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view7f09016f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view7f090456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InitiateCorrectiveActivity target = this.target;
        // A second unbind fails with IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRectification = null;
        target.llRoot = null;
        target.tvAdd = null;

        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f090456.setOnClickListener(null);
        view7f090456 = null;
    }
}
