/*
 * Watches global layouts of the activity's content child and compares the visible window height
 * with the root view height. A drop of more than a quarter counts as the keyboard being shown. It
 * then resizes the child to the visible area and reports the state to the optional listener.
 * addKeyboardListener needs the content already set, since it reads the first child of
 * android.R.id.content; removeKeyboardListener detaches the listener.
 */
package com.alnoto.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardObserverUtil {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout always counts as a change and sets the initial height and
     * state.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;
    private ViewTreeObserver mTreeObserver;
    private KeyBoardListener mKeyBoardListener;

    public void addKeyboardListener(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mListener = () -> possiblyResizeChildOfContent();
        mTreeObserver = mChildOfContent.getViewTreeObserver();
        mTreeObserver.addOnGlobalLayoutListener(mListener);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }


    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 px and visible 1200 px gives a difference of 800 > 500, so shown
            // with height 1200; visible 1900 px gives 100, so hidden with height 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                if (mKeyBoardListener != null) {
                    mKeyBoardListener.keyboardStatus(true);
                }
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                if (mKeyBoardListener != null) {
                    mKeyBoardListener.keyboardStatus(false);
                }
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            // The next layout pass sees the same visible height and does nothing, which keeps the
            // resize from looping.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }


    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the area covered by the keyboard and system bars.
        return (r.bottom - r.top);
    }


    public void removeKeyboardListener() {
        // An observer that is no longer alive is swapped for the view's current one, since
        // removing from a dead observer throws.
        if (mTreeObserver != null && !mTreeObserver.isAlive() && mChildOfContent != null) {
            mTreeObserver = mChildOfContent.getViewTreeObserver();
        }
        if (mListener != null && mTreeObserver != null && mTreeObserver.isAlive()) {
            mTreeObserver.removeOnGlobalLayoutListener(mListener);
        }
    }

    /**
     * A null listener is allowed; resizing still happens, with no status reports.
     */
    public void setKeyBoardListener(KeyBoardListener listener) {
        mKeyBoardListener = listener;
    }

    public interface KeyBoardListener {
        void keyboardStatus(boolean isShow);
    }
}
