/*
 * Places a BubbleLayout inside a full-window dialog next to a clicked view. On the first call,
 * show() wraps the content in the bubble and the bubble in a clickable root. position() then
 * measures the bubble, chooses above or below the anchor, and sets the margins and the look's x
 * before the window shows. The content, bubble and clicked view must all be set before show(). On
 * later calls the views already have parents, so only the position is recomputed.
 */
package com.alnoto.widget.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog that shows a content view inside a BubbleLayout next to the clicked view, with the
 * bubble's look pointing at it. Built with the fluent setters, then show(). Touching beside the
 * bubble closes it.
 */
public class BubbleDialog extends Dialog {

    private View mContentView;
    private View mClickedView;
    private BubbleLayout mBubbleLayout;
    private Auto mAuto = Auto.UP_AND_DOWN;
    private boolean mCalBar;

    public BubbleDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before any content is set, so it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        mClickedView = clickedView;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /**
     * Leaves the screen behind the bubble undimmed.
     */
    public BubbleDialog setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    /**
     * True when the dialog window starts below the status bar, so the clicked view's screen
     * position is shifted up by the status bar height.
     */
    public BubbleDialog calBar(boolean calBar) {
        mCalBar = calBar;
        return this;
    }

    @Override
    public void show() {
        // The parent checks make show() repeatable, since adding a view that already has a parent
        // throws.
        if (mContentView.getParent() == null) {
            mBubbleLayout.addView(mContentView);
        }
        if (mBubbleLayout.getParent() == null) {
            // The window fills the screen below the status bar; a tap beside the bubble closes it.
            FrameLayout root = new FrameLayout(getContext());
            root.setOnClickListener(v -> dismiss());
            // A clickable bubble consumes its own taps, so they never reach the root's dismissing
            // listener.
            mBubbleLayout.setClickable(true);
            root.addView(mBubbleLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(root);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        position();
        super.show();
    }

    private void position() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int statusBar = 0;
        if (mCalBar) {
            // Reads the status bar height from the platform dimen resource; it stays 0 when calBar
            // is false or the resource is not found.
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBar = getContext().getResources().getDimensionPixelSize(id);
            }
        }

        int[] location = new int[2];
        mClickedView.getLocationOnScreen(location);
        int anchorTop = location[1];
        int anchorBottom = location[1] + mClickedView.getHeight();
        int anchorCenterX = location[0] + mClickedView.getWidth() / 2;

        // The bubble is measured with the TOP look's padding, which reserves the same look length
        // as BOTTOM does, so the measured height holds for either side.
        mBubbleLayout.setLook(BubbleLayout.Look.TOP);
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int bubbleWidth = mBubbleLayout.getMeasuredWidth();
        int bubbleHeight = mBubbleLayout.getMeasuredHeight();

        int y;
        int spaceBelow = screenHeight - anchorBottom;
        int spaceAbove = anchorTop - statusBar;
        // Flips above only when the bubble does not fit below and there is more room above.
        // Example: screen height 1920, anchor from 1600 to 1700, bubble 400: below is 220 < 400
        // and above is 1600 > 220, so y = 1600 - 400 - statusBar.
        if (mAuto == Auto.UP_AND_DOWN && spaceBelow < bubbleHeight && spaceAbove > spaceBelow) {
            mBubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
            y = anchorTop - bubbleHeight - statusBar;
        } else {
            y = anchorBottom - statusBar;
        }
        int x = anchorCenterX - bubbleWidth / 2;
        // x is centred on the anchor, then clamped to the range 0 to screenWidth - bubbleWidth.
        // Example: screen 1080, bubble 600, anchor centre 1000 gives 700, clamped to 480, so the
        // look sits at 1000 - 480 = 520 inside the bubble.
        x = Math.max(0, Math.min(screenWidth - bubbleWidth, x));
        mBubbleLayout.setLookPosition(anchorCenterX - x);

        // The cast relies on the bubble being a child of the FrameLayout root built in show().
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBubbleLayout.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = x;
        // A negative y is clamped to 0, so a bubble taller than the room above is pinned to the
        // top of the window.
        params.topMargin = Math.max(0, y);
        mBubbleLayout.setLayoutParams(params);
    }
}
