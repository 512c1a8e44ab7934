/*
 * Connects ApprovalMainActivity's tab layout and ViewPager fields to views found under a root
 * view. The one-argument constructor searches the window's decor view, so the content view must be
 * set first. unbind nulls both fields once and throws if called again.
 */
package com.alnoto.approval.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class ApprovalMainActivity_ViewBinding implements Unbinder {
    private ApprovalMainActivity target;

    public ApprovalMainActivity_ViewBinding(ApprovalMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalMainActivity_ViewBinding(ApprovalMainActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type, so a broken layout
        // fails during binding.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ApprovalMainActivity target = this.target;
        // target doubles as the bound flag. Clearing it first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
