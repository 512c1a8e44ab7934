package com.alnoto.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Span helpers for TextView text.
 */
public class TextViewUtil {

    /**
     * The text with the characters from start (inclusive) to end (exclusive) set to sizeDip dp,
     * e.g. a smaller currency sign in front of an amount.
     */
    public static CharSequence getSizeSpanUseDip(String text, int start, int end, int sizeDip) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizeDip, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
