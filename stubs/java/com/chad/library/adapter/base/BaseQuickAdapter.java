/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): a RecyclerView adapter over a list
   of items, one row layout inflated per data row and bound by convert(), plus a header row and a footer row (each
   a LinearLayout holding the added views), an empty-view row shown instead of everything else while the data is
   empty, load-more requests when the last data row is bound, and item / item-child click listeners. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    // View types of the rows that are not data rows; data view types come from getDefItemViewType.
    static final int HEADER_VIEW = 0x40000111;
    static final int FOOTER_VIEW = 0x40000333;
    static final int EMPTY_VIEW = 0x40000555;

    protected Context mContext;
    protected List<T> mData;

    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** A load-more request is out and neither loadMoreComplete nor loadMoreEnd has answered it yet. */
    private boolean mLoading;
    /** loadMoreEnd was called: no further requests until setNewData. */
    private boolean mLoadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Partial rebind of a data row with the payloads given to notifyItemChanged; does nothing unless overridden.
     */
    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    // ---- data ----

    /**
     * The list itself becomes the adapter's data (it is not copied); null means an empty list.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoading = false;
            mLoadMoreEnd = false;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    // ---- header, footer and empty rows ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext(), LinearLayout.VERTICAL);
        }
        addToRowLayout(mHeaderLayout, header, -1);
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /**
     * index -1 (or out of range) appends; orientation is that of the footer row and is used only when the row is
     * first made.
     */
    public void addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext(), orientation);
        }
        addToRowLayout(mFooterLayout, footer, index);
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null) {
            return;
        }
        int countBefore = getItemCount();
        mFooterLayout.removeView(footer);
        notifyIfRowCountChanged(countBefore);
    }

    public void removeAllFooterView() {
        if (mFooterLayout == null) {
            return;
        }
        int countBefore = getItemCount();
        mFooterLayout.removeAllViews();
        notifyIfRowCountChanged(countBefore);
    }

    /**
     * While the data is empty this view is the only row (the header and footer rows are not shown).
     */
    public void setEmptyView(View emptyView) {
        int countBefore = getItemCount();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The row takes the empty view's own height, if it has one. The row's params are changed in place: while
        // the row is shown, RecyclerView keeps its holder in them.
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        mEmptyLayout.getLayoutParams().height = params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyLayout.removeAllViews();
        detachFromParent(emptyView);
        mEmptyLayout.addView(emptyView);
        if (mData.isEmpty() || getItemCount() != countBefore) {
            notifyDataSetChanged();
        }
    }

    private LinearLayout newRowLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private void addToRowLayout(LinearLayout layout, View view, int index) {
        int countBefore = getItemCount();
        if (index < 0 || index > layout.getChildCount()) {
            index = layout.getChildCount();
        }
        layout.addView(view, index);
        notifyIfRowCountChanged(countBefore);
    }

    private void notifyIfRowCountChanged(int countBefore) {
        if (getItemCount() != countBefore) {
            notifyDataSetChanged();
        }
    }

    private static void detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private int getHeaderRowCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterRowCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isShowingEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- RecyclerView ----

    /**
     * Sets this adapter on the RecyclerView and remembers it for getRecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer and empty rows (and other fixed rows) take the whole width of a grid.
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup dataLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return dataLookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * Whether rows of this view type span the full width of a grid.
     */
    boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmptyView()) {
            return 1;
        }
        return getHeaderRowCount() + mData.size() + getFooterRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmptyView()) {
            return EMPTY_VIEW;
        }
        int headerRows = getHeaderRowCount();
        if (position < headerRows) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerRows;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * View type of the data row at this data position (0 unless overridden).
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(takeRowLayout(mHeaderLayout));
        } else if (viewType == FOOTER_VIEW) {
            holder = createBaseViewHolder(takeRowLayout(mFooterLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(takeRowLayout(mEmptyLayout));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.mAdapter = this;
        return holder;
    }

    /**
     * The header, footer and empty rows are single views: a new holder for one takes it from its old parent.
     */
    private View takeRowLayout(View rowLayout) {
        detachFromParent(rowLayout);
        return rowLayout;
    }

    /**
     * Holder of a data row of this view type.
     */
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Every project adapter uses BaseViewHolder itself as K.
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (isFixedRow(holder)) {
            return;
        }
        int dataPosition = position - getHeaderRowCount();
        if (mOnItemClickListener != null) {
            // Set before binding, so a listener the row sets on itemView itself wins.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
        bindDataRow(holder, mData.get(dataPosition), dataPosition);
        requestLoadMoreIfLast(dataPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (isFixedRow(holder)) {
            return;
        }
        int dataPosition = position - getHeaderRowCount();
        bindDataRowPayloads(holder, mData.get(dataPosition), dataPosition, payloads);
    }

    private boolean isFixedRow(K holder) {
        int viewType = holder.getItemViewType();
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    /**
     * Binds one data row; adapters in this package that bind rows another way override it.
     */
    void bindDataRow(K holder, T item, int dataPosition) {
        convert(holder, item);
    }

    void bindDataRowPayloads(K holder, T item, int dataPosition, List<Object> payloads) {
        convertPayloads(holder, item, payloads);
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        mOnItemClickListener.onItemClick(this, view, position - getHeaderRowCount());
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (mOnItemChildClickListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderRowCount());
    }

    // ---- load more ----

    /**
     * Once set, binding the last data row asks the listener for more (once, until loadMoreComplete).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoading = false;
        mLoadMoreEnd = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * The requested page has arrived and more may follow: the next bind of the last data row asks again.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * There is nothing more to load: no further requests until setNewData.
     */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    private void requestLoadMoreIfLast(int dataPosition) {
        if (mRequestLoadMoreListener == null || mLoading || mLoadMoreEnd || dataPosition != mData.size() - 1) {
            return;
        }
        mLoading = true;
        mRequestLoadMoreListener.onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
