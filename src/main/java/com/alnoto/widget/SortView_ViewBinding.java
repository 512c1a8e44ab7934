/*
 * Binds SortView's llSort and ll fields from a source view and routes debounced clicks on ll to
 * onViewClicked. unbind clears the fields and the listener, and throws if called twice.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class SortView_ViewBinding implements Unbinder {
    private SortView target;

    private View llView;

    public SortView_ViewBinding(SortView target) {
        // The single-argument form uses the SortView itself as the view to search.
        this(target, target);
    }

    public SortView_ViewBinding(final SortView target, View source) {
        this.target = target;

        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        View view;
        // ll is both a field and a click target, so the view is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
        target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
        llView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SortView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSort = null;
        target.ll = null;

        // Removes the listener so the view no longer holds the cleared target.
        llView.setOnClickListener(null);
        llView = null;
    }
}
