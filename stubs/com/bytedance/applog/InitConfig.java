/*
 * Replacement for the AppLog analytics SDK (not served here): what AppLog.init keeps.
 */
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String appName;
    int uriConfig;
    boolean enablePlay;
    ILogger logger;

    public InitConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
