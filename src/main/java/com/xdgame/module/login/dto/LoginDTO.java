package com.xdgame.module.login.dto;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the game page is told at start; XUtils.getUrlWithParams appends each field to its URL.
 */
public class LoginDTO {
    private String timestamp;
    private String packageName;
    private String versionName;

    /**
     * Fills in the app's package name and version name.
     */
    public LoginDTO setBaseValue(Context context) {
        packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public LoginDTO setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
