package com.alnoto.utils;

import android.util.Log;

import com.alnoto.BuildConfig;

/**
 * Debug logging that is written only in debug builds.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debugInfo(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
