/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): the providers registered with a
   MultipleItemRvAdapter, kept by their view type. */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

    /**
     * A later provider with the same view type replaces the earlier one.
     */
    public void registerProvider(BaseItemProvider provider) {
        mProviders.put(provider.viewType(), provider);
    }

    /**
     * Returns null when no provider was registered for the view type.
     */
    public BaseItemProvider getProvider(int viewType) {
        return mProviders.get(viewType);
    }
}
