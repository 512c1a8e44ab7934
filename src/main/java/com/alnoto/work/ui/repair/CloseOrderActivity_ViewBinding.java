/*
 * ButterKnife binding for CloseOrderActivity. The constructor looks up the four annotated views in
 * the given root and assigns them to the activity's fields, then wires the complete button to
 * tv_complete through a DebouncingOnClickListener. unbind clears those fields and the listener,
 * and may be called only once.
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

public class CloseOrderActivity_ViewBinding implements Unbinder {
    private CloseOrderActivity target;

    private View tvCompleteView;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set
     * before binding.
     */
    public CloseOrderActivity_ViewBinding(CloseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloseOrderActivity_ViewBinding(final CloseOrderActivity target, View source) {
        this.target = target;

        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        // Kept in a field so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_complete();
            }
        });
    }

    @Override
    public void unbind() {
        CloseOrderActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picRecyclerView = null;
        target.etRemark = null;
        target.tvMaxNum = null;
        target.tvCount = null;

        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
