/*
 * Draws a coloured band above each item of a vertical list. getItemOffsets reserves mHeight px at
 * each item's top, and onDraw paints the same band across the list's inner width. Until setParam
 * is called, the height is 0 and no gap appears.
 */
package com.alnoto.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a vertical list: a gap of the given height above every item, painted in the given
 * colour resource. setParam returns this decoration so it can be passed straight on.
 */
public class SpacesItemLinearDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeight;

    public SpacesItemLinearDecoration(Context context) {
        mContext = context;
    }

    public SpacesItemLinearDecoration setParam(int colorRes, int height) {
        mPaint.setColor(ContextCompat.getColor(mContext, colorRes));
        mHeight = height;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the first included, gets the top offset, so a band also sits above the first
        // item.
        outRect.set(0, mHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band ends at the top of the item's margin box and follows its translation; an
            // item at top 100, margin 0, height 8 gets a band from 92 to 100.
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            c.drawRect(left, bottom - mHeight, right, bottom, mPaint);
        }
    }
}
