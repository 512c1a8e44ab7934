/*
 * ButterKnife binding for CompleteOrderActivity. It looks up the seven annotated views in the
 * given root and assigns them to the activity's fields. Clicks on the complete and cost views go
 * to tv_complete and tv_cost through DebouncingOnClickListener. unbind reverses this once, nulling
 * the fields and detaching both listeners.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CompleteOrderActivity_ViewBinding implements Unbinder {
    private CompleteOrderActivity target;

    private View tvCompleteView;
    private View tvCostView;

    /**
     * Binds against the window's decor view, so the content layout must be set first.
     */
    public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompleteOrderActivity_ViewBinding(final CompleteOrderActivity target, View source) {
        this.target = target;

        View view;
        // tv_complete is both a field and a click target, so the view is found once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'tv_complete'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_complete();
            }
        });
        // Same pattern for the cost view, whose click opens the yes/no picker.
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'tv_cost'");
        target.tvCost = Utils.castView(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
        tvCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cost();
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCostRequire = Utils.findRequiredViewAsType(source, R.id.tv_cost_require, "field 'tvCostRequire'", TextView.class);
        target.tvPicRequire = Utils.findRequiredViewAsType(source, R.id.tv_pic_require, "field 'tvPicRequire'", TextView.class);
        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompleteOrderActivity target = this.target;
        // Fails fast on a second call, when target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvComplete = null;
        target.tvCost = null;
        target.etRemark = null;
        target.recyclerView = null;
        target.tvCostRequire = null;
        target.tvPicRequire = null;
        target.picRecyclerView = null;

        // Listeners are removed from the kept views, which would otherwise still call into the
        // released activity.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvCostView.setOnClickListener(null);
        tvCostView = null;
    }
}
