package com.alnoto.http.utils;

import android.content.Context;

/**
 * Converts dp to pixels with the screen density of the given context, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
