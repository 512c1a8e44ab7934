/*
 * Connects DispatchFragment to its views: the constructor looks up the recycler view and refresh
 * layout by id inside source and writes them into the fragment's package-visible fields. unbind
 * nulls both fields and drops the target.
 */
package com.alnoto.dispatch.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class DispatchFragment_ViewBinding implements Unbinder {
    private DispatchFragment target;

    public DispatchFragment_ViewBinding(DispatchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DispatchFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
