/*
 * Binds the view fields of QualityOrderInfoFragment to views in an inflated layout and clears them
 * again. The constructor looks up each id under the source view and writes the view straight into
 * the fragment's fields. Those fields must therefore be reachable from this class, and the layout
 * must contain every id with the expected widget type. unbind reverses this once and is the only
 * path that drops the references.
 */
package com.alnoto.work.fragment.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class QualityOrderInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which marks this binding as used up.
     */
    private QualityOrderInfoFragment target;

    public QualityOrderInfoFragment_ViewBinding(QualityOrderInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted field name appears in the error message. A single missing view
        // stops the binding of every field after it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_time, "field 'tvPlanStartTime'", TextView.class);
        target.llPlanStartTime = Utils.findRequiredViewAsType(source, R.id.ll_plan_start_time, "field 'llPlanStartTime'", LinearLayout.class);
        target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_end_time, "field 'tvPlanEndTime'", TextView.class);
        target.llPlanEndTime = Utils.findRequiredViewAsType(source, R.id.ll_plan_end_time, "field 'llPlanEndTime'", LinearLayout.class);
        target.tvActualStartTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_start_time, "field 'tvActualStartTime'", TextView.class);
        target.llActualStartTime = Utils.findRequiredViewAsType(source, R.id.ll_actual_start_time, "field 'llActualStartTime'", LinearLayout.class);
        target.tvActualEndTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_time, "field 'tvActualEndTime'", TextView.class);
        target.llActualEndTime = Utils.findRequiredViewAsType(source, R.id.ll_actual_end_time, "field 'llActualEndTime'", LinearLayout.class);
        target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
        target.llTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'llTimeout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method can still
        // reach the fragment while any later call sees null.
        QualityOrderInfoFragment target = this.target;
        // Unbinding works only once: a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment outlive its view without holding the old view
        // tree. Code that reads these fields after unbind gets null.
        target.recyclerView = null;
        target.tvId = null;
        target.tvPeopleName = null;
        target.tvTaskName = null;
        target.tvProject = null;
        target.tvOrderName = null;
        target.tvStatus = null;
        target.tvPlanStartTime = null;
        target.llPlanStartTime = null;
        target.tvPlanEndTime = null;
        target.llPlanEndTime = null;
        target.tvActualStartTime = null;
        target.llActualStartTime = null;
        target.tvActualEndTime = null;
        target.llActualEndTime = null;
        target.tvTimeout = null;
        target.llTimeout = null;
    }
}
