package com.xd.sdk;

/**
 * The role-data scenes a game reports, under the keys the page sends.
 */
public enum AnalysisScene {
    ROLE_REGIST("roleRegist"),
    ROLE_LOGIN("roleLogin"),
    ROLE_LEVEL_UP("roleLevelUp");

    private final String key;

    AnalysisScene(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
