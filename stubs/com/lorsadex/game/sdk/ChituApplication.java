/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): the Application that starts the SDK and calls
 * the Application proxies named in its config.
 */
package com.lorsadex.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

public class ChituApplication extends Application {
    private List<ChituApplicationListener> listeners;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ChituSDK.getInstance().init(this);
        listeners = ChituSDK.getInstance().newInstances("CHITU_APPLICATION_PROXY", ChituApplicationListener.class);
        for (ChituApplicationListener listener : listeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ChituApplicationListener listener : listeners) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ChituApplicationListener listener : listeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }
}
