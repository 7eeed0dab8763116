/*
 * Application subclass whose onCreate only runs ChituApplication's startup, adding nothing of its
 * own.
 */
package com.sdk;

import com.lorsadex.game.sdk.ChituApplication;

public class XApplication extends ChituApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
