/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): an adapter whose rows are inflated
   and bound by the BaseItemProvider registered (in registerItemProvider, run by finishInitialize) for the view
   type getViewType gives each item. */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /**
     * Subclasses call this at the end of their constructor; it registers their providers.
     */
    public void finishInitialize() {
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerFor(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    /**
     * Rows are bound by their provider (see bindDataRow), never through this method.
     */
    @Override
    protected void convert(V helper, T item) {
    }

    @SuppressWarnings("unchecked")
    @Override
    void bindDataRow(V holder, T item, int dataPosition) {
        BaseItemProvider provider = providerFor(holder.getItemViewType());
        provider.mContext = holder.itemView.getContext();
        provider.convert(holder, item, dataPosition);
    }

    @SuppressWarnings("unchecked")
    @Override
    void bindDataRowPayloads(V holder, T item, int dataPosition, List<Object> payloads) {
        BaseItemProvider provider = providerFor(holder.getItemViewType());
        provider.mContext = holder.itemView.getContext();
        provider.convertPayloads(holder, item, dataPosition, payloads);
    }

    private BaseItemProvider providerFor(int viewType) {
        BaseItemProvider provider = mProviderDelegate.getProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider registered for view type " + viewType);
        }
        return provider;
    }
}
