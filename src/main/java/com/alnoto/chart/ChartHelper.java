/*
 * Static helpers for chart screens: opening a report screen after loading its structure, turning
 * hex colour strings into colour ints, unboxing lists into arrays, and parsing or formatting
 * numeric strings.
 */
package com.alnoto.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.alnoto.chart.biz.ReportBiz;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;

import java.util.List;

public class ChartHelper {


    /**
     * Shows a loading dialog and fetches the structure for code. When it arrives, this dismisses
     * the dialog, stamps rightTextType on it and opens ReportStructureActivity.
     */
    public static void jumpReport(Context context, String code, int rightTextType) {
        LoadingUtil.showLoadingDialog(context);
        ReportBiz.getReportStructure(code)
                .subscribe(new ObserverAdapter<ReportStructure>() {
                    @Override
                    public void onNext(ReportStructure reportStructure) {
                        LoadingUtil.dismissDialog();
                        reportStructure.rightTextType = rightTextType;
                        ReportStructureActivity.start(context, reportStructure);
                    }
                });
    }

    /**
     * Same flow without setting rightTextType, so the structure keeps whatever value it arrived
     * with.
     */
    public static void jumpReport(Context context, String code) {
        LoadingUtil.showLoadingDialog(context);
        ReportBiz.getReportStructure(code)
                .subscribe(new ObserverAdapter<ReportStructure>() {
                    @Override
                    public void onNext(ReportStructure reportStructure) {
                        LoadingUtil.dismissDialog();
                        ReportStructureActivity.start(context, reportStructure);
                    }
                });
    }


    /**
     * Strips '#', parses the rest as hex and keeps only the low 24 bits, so the result is always
     * opaque. '#FF8000' gives r=255, g=128, b=0, and the alpha digits of an eight-digit string are
     * dropped.
     */
    public static int rgb(String color) {
        int value = (int) Long.parseLong(color.replace("#", ""), 16);
        int r = (value >> 16) & 0xFF;
        int g = (value >> 8) & 0xFF;
        int b = (value >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Same parsing as rgb, with alpha (0 to 255) supplied separately.
     */
    public static int argb(String color, int alpha) {
        int value = (int) Long.parseLong(color.replace("#", ""), 16);
        int r = (value >> 16) & 0xFF;
        int g = (value >> 8) & 0xFF;
        int b = (value >> 0) & 0xFF;
        return Color.argb(alpha, r, g, b);
    }

    public static float[] convertFloatArray(List<Float> list) {
        Float[] array = list.toArray(new Float[0]);
        float[] floatArr = new float[array.length];
        for (int i = 0; i < array.length; i++) {
            floatArr[i] = array[i];
        }
        return floatArr;
    }

    /**
     * Maps each hex string through rgb in list order; a malformed string throws
     * NumberFormatException.
     */
    public static int[] convertIntArray(List<String> list) {
        String[] array = list.toArray(new String[0]);
        int[] intArr = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            intArr[i] = rgb(array[i]);
        }
        return intArr;
    }

    /**
     * Null or empty text yields 0; anything else must be numeric or Double.parseDouble throws.
     */
    public static double checkParseDouble(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        return Double.parseDouble(num);
    }

    /**
     * Uses two decimal places in the default locale: '3.14159' becomes '3.14' and an empty string
     * becomes '0.00'.
     */
    public static String formatDecimal(String number) {
        double num = checkParseDouble(number);
        return String.format("%.2f", num);
    }
}
