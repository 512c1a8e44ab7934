/*
 * Lets a subclass give each adapter position its own offsets and a way to paint them.
 * getItemOffsets(position) is asked when RecyclerView measures offsets and again for each attached
 * child in onDraw, so it should give the same answer for a position both times. One Paint is
 * shared by every Decoration's drawing.
 */
package com.alnoto.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration whose offsets are chosen per adapter position by the subclass. The returned
 * Decoration gives the left/top/right/bottom offsets in px and draws the offset area (a
 * ColorDecoration fills it with decorationColor). A null Decoration means no offsets.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all draw calls; ColorDecoration sets its colour each time before drawing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so it keeps whatever offsets outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Decoration decoration = getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Item bounds are taken outside its margins and shifted by its translation, so the
            // painted offsets follow items while they animate; the offsets lie outside these
            // bounds.
            int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            decoration.drawItemOffsets(mPaint, c, left, top, right, bottom);
        }
    }

    /**
     * Offsets around one item, in px.
     */
    public abstract static class Decoration {
        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * Draws the offset area around the item whose bounds (without offsets) are given.
         */
        public abstract void drawItemOffsets(Paint paint, Canvas c, int itemLeft, int itemTop,
                                             int itemRight, int itemBottom);
    }

    /**
     * Offsets filled with a single colour.
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        public void drawItemOffsets(Paint paint, Canvas c, int itemLeft, int itemTop, int itemRight,
                                    int itemBottom) {
            paint.setColor(decorationColor);
            if (left > 0) {
                // Left and right bands span the full height including top and bottom offsets,
                // filling the corners, while the top and bottom bands cover only the item's width.
                // With left 4, top and bottom 2, and an item from x 10 to 50 and y 20 to 40, the
                // left band runs x 6 to 10, y 18 to 42.
                c.drawRect(itemLeft - left, itemTop - top, itemLeft, itemBottom + bottom, paint);
            }
            if (right > 0) {
                c.drawRect(itemRight, itemTop - top, itemRight + right, itemBottom + bottom, paint);
            }
            if (top > 0) {
                c.drawRect(itemLeft, itemTop - top, itemRight, itemTop, paint);
            }
            if (bottom > 0) {
                c.drawRect(itemLeft, itemBottom, itemRight, itemBottom + bottom, paint);
            }
        }
    }
}
