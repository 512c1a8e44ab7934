/*
 * Connects TaskInfoActivity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id in the given view. findRequiredViewAsType fails, rather than leaving a field null, when
 * a view is missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException instead of repeating.
 */
package com.alnoto.work.ui.task.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;

public class TaskInfoActivity_ViewBinding implements Unbinder {

    private TaskInfoActivity target;

    public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskInfoActivity_ViewBinding(TaskInfoActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvSpatialLocation = Utils.findRequiredViewAsType(source, R.id.tv_spatialLocation, "field 'tvSpatialLocation'", TextView.class);
        target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serialNumber, "field 'tvSerialNumber'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity no longer holds its views after unbinding.
        target.tabLayout = null;
        target.viewPager = null;
        target.tvSpatialLocation = null;
        target.tvSerialNumber = null;
        target.tvName = null;
        target.tvTitle = null;
    }
}
