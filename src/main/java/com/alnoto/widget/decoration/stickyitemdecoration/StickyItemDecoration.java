/*
 * Works out, on every draw of the RecyclerView, which sticky-type item the header should show. It
 * walks back from the first visible child's adapter position to the nearest item of that view
 * type. It asks the container to rebind only when that position differs from mStickyHeadPosition,
 * which the adapter observer clears on any data change so the next draw rebinds. It then finds the
 * first later visible child of the sticky type and, if that child's top lies inside the header's
 * height, reports a negative offset through the listener.
 */
package com.alnoto.widget.decoration.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a StickyHeadContainer showing the nearest item of stickyHeadType at or above the top of
 * the list. When a later sticky item reaches the header it pushes the header up
 * (onScrollable with a negative offset); when there is no sticky item above, onInVisible is called.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyHeadType;
    private OnStickyChangeListener mOnStickyChangeListener;

    /**
     * The adapter position the container currently shows, or NO_POSITION when it must be bound
     * again.
     */
    private int mStickyHeadPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter mAdapter;

    /**
     * Every change notification resets the cached position, because inserts, removals or moves can
     * put a different item at the cached index while the number stays the same.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
        }
    };

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        mOnStickyChangeListener = onStickyChangeListener;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Adapter swaps are noticed here in onDraw: the observer moves from the old adapter to the
        // new one, and the cache is cleared because its position belongs to the old data.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mAdapter = adapter;
            mStickyHeadPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mDataObserver);
            }
        }

        int firstPosition = RecyclerView.NO_POSITION;
        // With no adapter or no children, firstPosition stays NO_POSITION (-1), so the backwards
        // loop runs zero times and the listener gets onInVisible.
        if (adapter != null && parent.getChildCount() > 0) {
            firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        }
        int stickyPosition = RecyclerView.NO_POSITION;
        // Walks from the first visible position toward 0; for example, with the first visible item
        // at 7 and sticky types at 2 and 5, the result is 5.
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            mStickyHeadPosition = RecyclerView.NO_POSITION;
            if (mOnStickyChangeListener != null) {
                mOnStickyChangeListener.onInVisible();
            }
            return;
        }

        // notifyDataChange runs only when the sticky position changes, so the DataCallback binds
        // once per change rather than on each frame.
        if (stickyPosition != mStickyHeadPosition) {
            mStickyHeadPosition = stickyPosition;
            mStickyHeadContainer.notifyDataChange(stickyPosition);
        }

        // The next sticky item below the top pushes the header up once it reaches the header's
        // bottom edge.
        int offset = 0;
        int headHeight = mStickyHeadContainer.getHeight();
        // Starts at child 1 because child 0 is the item the header already stands for; the first
        // sticky child found decides, hence the break.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mStickyHeadType) {
                int top = child.getTop();
                // Example: with a header 100 px high, a next sticky child whose top is at 40 gives
                // an offset of -60, and a top at 100 or more leaves 0.
                if (top < headHeight) {
                    offset = top - headHeight;
                }
                break;
            }
        }
        // onScrollable is called on each draw that has a sticky item, with 0 when nothing is
        // pushing the header.
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onScrollable(offset);
        }
    }
}
