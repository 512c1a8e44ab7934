package com.alnoto.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: space between neighbouring items, and edgeSpace before the
 * first item and after the last one. In a reversed layout the first item sits at the far end, so
 * the offsets follow the visual order through the layout manager's reverse flag.
 */
public class HorizontalDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mEdgeSpace;

    public HorizontalDecoration(int space, int edgeSpace) {
        mSpace = space;
        mEdgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // Offsets in list order: "before" faces the previous item, "after" the next one.
        int before = position == 0 ? mEdgeSpace : 0;
        int after = position == count - 1 ? mEdgeSpace : mSpace;
        boolean reverse = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
        if (reverse) {
            outRect.set(after, 0, before, 0);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
