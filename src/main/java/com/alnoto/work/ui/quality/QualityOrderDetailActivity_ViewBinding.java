/*
 * Looks up the activity's TabLayout and ViewPager by id into its fields and sets them back to null
 * on unbind; no click handlers are attached.
 */
package com.alnoto.work.ui.quality;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnoto.R;

public class QualityOrderDetailActivity_ViewBinding implements Unbinder {
    private QualityOrderDetailActivity target;

    public QualityOrderDetailActivity_ViewBinding(QualityOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QualityOrderDetailActivity_ViewBinding(QualityOrderDetailActivity target,
                                                  View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from the layout or the found view
        // has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QualityOrderDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
