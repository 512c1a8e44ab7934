/* Stand-in for KLog (not served by Maven Central): when enabled, logs the caller's position through android.util.Log. */
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";
    private static boolean enabled;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    /** Logs, at error level, where it was called from. */
    public static void e() {
        if (!enabled) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack.length > 1 ? stack[1] : null;
        Log.e(TAG, caller == null ? "execute" : "[ " + caller + " ] execute");
    }
}
