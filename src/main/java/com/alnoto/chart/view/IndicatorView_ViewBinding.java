/*
 * ButterKnife binder that fills IndicatorView's five annotated view fields by looking up their ids
 * in a source view, and clears them again on unbind.
 */
package com.alnoto.chart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class IndicatorView_ViewBinding implements Unbinder {
    private IndicatorView target;

    @UiThread
    public IndicatorView_ViewBinding(IndicatorView target) {
        // With no separate source, the view searches its own hierarchy.
        this(target, target);
    }

    @UiThread
    public IndicatorView_ViewBinding(IndicatorView target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
        // field in that error.
        target.tvCoreNum = Utils.findRequiredViewAsType(source, R.id.tv_core_num, "field 'tvCoreNum'", TextView.class);
        target.tvCoreName = Utils.findRequiredViewAsType(source, R.id.tv_core_name, "field 'tvCoreName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llCore = Utils.findRequiredViewAsType(source, R.id.ll_core, "field 'llCore'", LinearLayout.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    }

    @Override
    public void unbind() {
        IndicatorView target = this.target;
        // A second unbind throws, and the target is cleared first so the binder keeps no reference
        // to the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoreNum = null;
        target.tvCoreName = null;
        target.recyclerView = null;
        target.llCore = null;
        target.ivTip = null;
    }
}
