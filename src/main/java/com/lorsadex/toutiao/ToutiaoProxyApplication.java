/*
 * Application-level listener for this adapter: it logs when the proxy application is created and
 * leaves base-context attach and configuration changes as empty no-ops.
 */
package com.lorsadex.toutiao;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lorsadex.game.sdk.ChituApplicationListener;

public class ToutiaoProxyApplication implements ChituApplicationListener {
    @Override
    public void onProxyCreate() {
        Log.i("350SDK", "ToutiaoProxyApplication onProxyCreate ");
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
