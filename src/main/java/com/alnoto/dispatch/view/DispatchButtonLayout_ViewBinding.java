/*
 * Connects DispatchButtonLayout to its recycler view: the constructor finds it by id inside source
 * and stores it in the layout's package-visible field, and unbind clears it.
 */
package com.alnoto.dispatch.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DispatchButtonLayout_ViewBinding implements Unbinder {
    private DispatchButtonLayout target;

    /**
     * Uses the layout itself as the search root; ButterKnife.bind(this, inflate) in the layout
     * goes through the two-argument form with the inflated child instead.
     */
    public DispatchButtonLayout_ViewBinding(DispatchButtonLayout target) {
        this(target, target);
    }

    public DispatchButtonLayout_ViewBinding(DispatchButtonLayout target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DispatchButtonLayout target = this.target;
        // Throws if unbind is called after the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
