/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): its log helper.
 */
package com.lorsadex.mobile.utils;

import android.util.Log;

public class LogUtil {
    /** Whether the SDK and its plug-ins write their log lines. */
    public static boolean SWITCH = true;
    private static final String TAG = "ChituSDK";

    public static void i(String msg) {
        if (SWITCH) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (SWITCH) {
            Log.e(TAG, msg);
        }
    }
}
