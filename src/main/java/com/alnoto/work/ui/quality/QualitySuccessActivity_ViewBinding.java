/*
 * Wires the two buttons of QualitySuccessActivity to its onViewClicked through debouncing click
 * listeners and removes them in unbind; no view fields are assigned, as the activity has none
 * bound.
 */
package com.alnoto.work.ui.quality;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class QualitySuccessActivity_ViewBinding implements Unbinder {
    private QualitySuccessActivity target;

    /**
     * These two view references are kept only so unbind can clear their listeners.
     */
    private View view7f0903af;

    private View view7f0903ae;

    public QualitySuccessActivity_ViewBinding(QualitySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QualitySuccessActivity_ViewBinding(final QualitySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Both ids must exist in the layout, because findRequiredView throws otherwise.
        view = Utils.findRequiredView(source, R.id.tv_go_main, "method 'onViewClicked'");
        view7f0903af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_detail, "method 'onViewClicked'");
        view7f0903ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QualitySuccessActivity target = this.target;
        // unbind may run once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0903af.setOnClickListener(null);
        view7f0903af = null;
        view7f0903ae.setOnClickListener(null);
        view7f0903ae = null;
    }
}
