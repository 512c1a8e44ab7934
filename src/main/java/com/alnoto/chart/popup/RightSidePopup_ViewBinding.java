/*
 * Connects RightSidePopup to its inflated layout. The constructor looks up the RecyclerView and
 * three click targets in source, and routes each click to target.onViewClicked through a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. The click views
 * are kept in fields so unbind can detach their listeners. unbind clears every reference and may
 * run only once.
 */
package com.alnoto.chart.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class RightSidePopup_ViewBinding implements Unbinder {
    private RightSidePopup target;

    private View view7f09044d;
    private View view7f09035e;
    private View view7f090138;

    public RightSidePopup_ViewBinding(final RightSidePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView lookups throw if an id is missing from source, so the layout must
        // contain all four views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_rest, "method 'onViewClicked'");
        view7f09044d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_popup, "method 'onViewClicked'");
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RightSidePopup target = this.target;
        // A null target marks an earlier unbind, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f09044d.setOnClickListener(null);
        view7f09044d = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
    }
}
