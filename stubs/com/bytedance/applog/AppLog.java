/*
 * Replacement for the AppLog analytics SDK (not served here). It sends nothing over the network:
 * init keeps the config, and each event after it is written to the log (tag "AppLog") and to the
 * config's ILogger when one is set. An event before init is dropped with a log line.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    private static final String TAG = "AppLog";
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        write("init appId=" + initConfig.appId + " appName=" + initConfig.appName
                + " uriConfig=" + initConfig.uriConfig + " enablePlay=" + initConfig.enablePlay);
    }

    /**
     * The A/B experiments' versions: this replacement runs none.
     */
    public static String getAbSdkVersion() {
        return null;
    }

    public static void onResume(Context context) {
        write("onResume " + context);
    }

    public static void onPause(Context context) {
        write("onPause " + context);
    }

    public static void setUserUniqueID(String id) {
        write("setUserUniqueID " + id);
    }

    public static void onEventV3(String event, JSONObject params) {
        write("onEventV3 " + event + " " + params);
    }

    private static void write(String msg) {
        if (config == null) {
            Log.w(TAG, "not initialised, dropped: " + msg);
            return;
        }
        Log.i(TAG, msg);
        if (config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
