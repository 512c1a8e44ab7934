/*
 * Loads a typeface from the app's assets and applies it to text views. getOcticons caches the
 * first loaded typeface in a public static field, so later calls reuse it whatever context they
 * pass. setOcticons goes through that cache using the first view's context.
 */
package com.alnoto.chart.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class MDFontsUtils {

    public static Typeface OCTICONS;

    public static Typeface getOcticons(Context context) {
        if (OCTICONS == null) {
            OCTICONS = getTypeface(context, "fonts/iconfont.ttf");
        }
        return OCTICONS;
    }

    /**
     * 设置Octicons字体样式
     *
     * @param textViews
     */
    public static void setOcticons(TextView... textViews) {
        // A null or empty argument list returns before any asset is read.
        if (textViews == null || textViews.length == 0) return;
        Typeface octicons = getOcticons(textViews[0].getContext());
        for (TextView textView : textViews) {
            textView.setTypeface(octicons);
        }
    }

    /**
     * 创建Typeface
     *
     * @param context
     * @param assetPath assets路径
     */
    public static Typeface getTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
