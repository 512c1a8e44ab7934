/*
 * Binds DispatchSuccessActivity's back-arrow field and sends taps on tv_go_main to clickToMain.
 * unbind reverses both steps and throws if it is called a second time.
 */
package com.alnoto.dispatch.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DispatchSuccessActivity_ViewBinding implements Unbinder {
    private DispatchSuccessActivity target;

    /**
     * tv_go_main has no field on the activity, so this reference is the only handle unbind has for
     * removing its listener.
     */
    private View goMainView;

    @UiThread
    public DispatchSuccessActivity_ViewBinding(DispatchSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispatchSuccessActivity_ViewBinding(final DispatchSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Fetched without a type cast because only its click listener is needed. The message names
        // the method in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_go_main, "method 'clickToMain'");
        goMainView = view;
        // Debouncing means a rapid double tap calls clickToMain only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToMain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DispatchSuccessActivity target = this.target;
        // A second unbind finds target already null and stops here with the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        goMainView.setOnClickListener(null);
        goMainView = null;
    }
}
