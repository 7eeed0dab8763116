package com.sdk.xd_privacy.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps an activity's text at a font scale of the app's own, whatever the system's setting.
 */
public class DisplayUtil {

    /**
     * The context to attach, its configuration at that font scale.
     */
    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = fontScale;
        return context.createConfigurationContext(config);
    }

    /**
     * The resources, moved back to that font scale if anything changed it.
     */
    public static Resources getResources(Context context, Resources res, float fontScale) {
        Configuration config = res.getConfiguration();
        if (config.fontScale != fontScale) {
            Configuration newConfig = new Configuration(config);
            newConfig.fontScale = fontScale;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Builds the activity anew, so that it attaches with the current font scale.
     */
    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
