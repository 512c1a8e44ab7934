/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): binds the rows of one view type of a
   MultipleItemRvAdapter; the adapter inflates layout() for viewType() and sets mContext before binding. */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /**
     * Partial rebind with the payloads given to notifyItemChanged; does nothing unless overridden.
     */
    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }
}
