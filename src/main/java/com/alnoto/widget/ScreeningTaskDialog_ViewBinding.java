/*
 * Connects a ScreeningTaskDialog to its layout by finding the recycler view and three clickable
 * views in a source view. It stores the recycler view in the dialog's field and routes debounced
 * clicks to the dialog's two onViewClicked overloads. unbind undoes this once, clearing the field
 * and listeners, and a second call throws.
 */
package com.alnoto.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class ScreeningTaskDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    private ScreeningTaskDialog target;

    private View ivCloseView;
    private View tvResetView;
    private View tvConfirmView;

    public ScreeningTaskDialog_ViewBinding(ScreeningTaskDialog dialog) {
        // The single-argument form searches the dialog window's decor view, so the window must
        // already have its content.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public ScreeningTaskDialog_ViewBinding(final ScreeningTaskDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from the source, with a message naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        // The close view calls the no-argument overload, which only dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        tvResetView = view;
        // Reset and confirm share the View overload, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target so the field can be cleared first; the listeners are still removed
        // afterwards.
        ScreeningTaskDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
