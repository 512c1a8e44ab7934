package com.alnoto.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that also reports a tap on the text outside any ClickableSpan to the
 * OnTextClickListener. Taps on a link are handled as usual.
 */
public class CustomLinkMovementMethod extends android.text.method.LinkMovementMethod {

    private OnTextClickListener mOnTextClickListener;

    public static CustomLinkMovementMethod getInstance() {
        // Each text view gets its own instance so that its tap listener stays its own.
        return new CustomLinkMovementMethod();
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                // Not on a link: the tap belongs to the text itself.
                Selection.removeSelection(buffer);
                if (action == MotionEvent.ACTION_UP && mOnTextClickListener != null) {
                    mOnTextClickListener.onTextClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnTextClickListener {
        void onTextClick();
    }
}
