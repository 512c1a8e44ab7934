/*
 * ButterKnife binding for DealSuccessActivity. It finds the two option layouts in the given root
 * and stores them in the activity's fields. Their clicks go to onRlAtOnceClicked and
 * onRlDelayClicked through DebouncingOnClickListener. unbind clears the fields and listeners and
 * may run only once.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DealSuccessActivity_ViewBinding implements Unbinder {
    private DealSuccessActivity target;

    private View rlAtOnceView;
    private View rlDelayView;

    /**
     * Uses the decor view as the root, so the layout must already be set.
     */
    public DealSuccessActivity_ViewBinding(DealSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DealSuccessActivity_ViewBinding(final DealSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each layout is found once, then cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.rl_at_once, "field 'rlAtOnce' and method 'onRlAtOnceClicked'");
        target.rlAtOnce = Utils.castView(view, R.id.rl_at_once, "field 'rlAtOnce'", RelativeLayout.class);
        rlAtOnceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlAtOnceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delay, "field 'rlDelay' and method 'onRlDelayClicked'");
        target.rlDelay = Utils.castView(view, R.id.rl_delay, "field 'rlDelay'", RelativeLayout.class);
        rlDelayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlDelayClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DealSuccessActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAtOnce = null;
        target.rlDelay = null;

        rlAtOnceView.setOnClickListener(null);
        rlAtOnceView = null;
        rlDelayView.setOnClickListener(null);
        rlDelayView = null;
    }
}
