/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): an Application proxy, which the SDK creates
 * from its config and calls at the Application's callbacks.
 */
package com.lorsadex.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface ChituApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
