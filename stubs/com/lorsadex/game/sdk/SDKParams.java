/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): its config, read from the asset
 * chitu_config.properties.
 */
package com.lorsadex.game.sdk;

import java.util.Properties;

public class SDKParams {
    private final Properties properties;

    SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
