/*
 * Connects DispatchCenterActivity's annotated fields to the views in its layout and sends taps on
 * tv_right to clickRight. unbind undoes all of it. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. unbind can run only once:
 * a second call finds target null and throws.
 */
package com.alnoto.dispatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class DispatchCenterActivity_ViewBinding implements Unbinder {
    private DispatchCenterActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the activity's own field has
     * been cleared.
     */
    private View tvRightView;

    @UiThread
    public DispatchCenterActivity_ViewBinding(DispatchCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispatchCenterActivity_ViewBinding(final DispatchCenterActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Looked up once as a plain View because it serves both the tvRight field and the click
        // handler. The message names both, for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'clickRight'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a fast double tap calls clickRight only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DispatchCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call to unbind fail at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tvRight = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
