/*
 * Debug-only wrappers around android.util.Log that put every message under the base tag, joined to
 * an optional sub tag with a dot. Each method logs only when its message or exception is non-null
 * and YiDingLib.isDebug() is true; it then returns what Log returns, otherwise 0.
 */
package com.misaza.yidinglibrary.tools;

import android.util.Log;

import com.misaza.yidinglibrary.YiDingLib;

/**
 * 调试助手，必须在调试模式下方才生效
 *
 *
 */
public class LogHelper {
    /**
     * Base tag; with a sub tag, e("Net", "x") logs under "YIDING.Net".
     */
    private static final String TAG = "YIDING";


    public static int d(String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.d(TAG, msg);
        }
        return 0;
    }

    public static int d(String subTAG, String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.d(TAG + "." + subTAG, msg);
        }
        return 0;
    }

    public static int i(String subTAG, String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.i(TAG + "." + subTAG, msg);
        }
        return 0;
    }

    public static int i(String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            // Unlike the one-argument d and e, this tag keeps a trailing dot, giving "YIDING.".
            return Log.i(TAG + ".", msg);
        }
        return 0;
    }

    public static int e(String subTAG, String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.e(TAG + "." + subTAG, msg);
        }
        return 0;
    }

    public static int e(String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.e(TAG, msg);
        }
        return 0;
    }

    public static int w(String subTAG, String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.w(TAG + "." + subTAG, msg);
        }
        return 0;
    }

    public static int w(String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.w(TAG, msg);
        }
        return 0;
    }

    public static int v(String subTAG, String msg) {
        if (null != msg && YiDingLib.isDebug()) {
            return Log.v(TAG + "." + subTAG, msg);
        }
        return 0;
    }

    /**
     * Only the exception's message is written, not its stack trace.
     */
    public static int w(String subTAG, Exception e) {
        if (null != e && YiDingLib.isDebug()) {
            return Log.w(TAG + "." + subTAG, e.getMessage());
        }
        return 0;
    }

    public static int e(String subTAG, String msg, Exception e) {
        // Runs when either part is present; a missing part prints as "null", so msg "load" with e
        // null gives "load.null".
        if ((null != msg || null != e) && YiDingLib.isDebug()) {
            return Log.e(TAG + "." + subTAG, msg + "." + (null != e ? e.getMessage() : null));
        }
        return 0;
    }

    /**
     * An argument whose static type is Exception selects the overload above, so only other
     * Throwable types reach this one, which hands e to Log.e and so writes the stack trace.
     */
    public static int e(String subTAG, String msg, Throwable e) {
        if ((null != msg || null != e) && YiDingLib.isDebug()) {
            return Log.e(TAG + "." + subTAG, msg, e);
        }
        return 0;
    }
}
