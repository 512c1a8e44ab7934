/*
 * Wires CostRecordsActivity's views using Butter Knife: the constructor finds the list, the type
 * and date labels and the two filter rows in the given root view. It stores the list and the two
 * labels on the activity, and sends clicks on either row to onViewClicked with the clicked view,
 * which that method switches on by id. unbind clears those fields and listeners and can run only
 * once.
 */
package com.alnoto.smsplatform;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CostRecordsActivity_ViewBinding implements Unbinder {
    private CostRecordsActivity target;

    private View llTypeView;
    private View llDateView;

    public CostRecordsActivity_ViewBinding(CostRecordsActivity target) {
        // Uses the decor view as the root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CostRecordsActivity_ViewBinding(final CostRecordsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing, and the quoted field name appears in
        // the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);

        llTypeView = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        // A debouncing listener, so a rapid second tap is ignored instead of opening a second
        // picker.
        llTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        llDateView = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        llDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CostRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvType = null;
        target.tvDate = null;

        llTypeView.setOnClickListener(null);
        llTypeView = null;
        llDateView.setOnClickListener(null);
        llDateView = null;
    }
}
