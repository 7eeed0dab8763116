/*
 * Gson fills these private fields from the JSON the page passes to uploadData, matching keys to
 * field names, so each field name is part of the page's contract and renaming one silently drops
 * that value. Keys the page leaves out stay null, or 0 for roleLevel. XdH5SDK hands the object to
 * the SDK unchecked.
 */
package com.xd.sdk;

/**
 * A role's data for one scene, read from the page's JSON field by field.
 */
public class AnalysisData {
    private String key;
    private String zoneId;
    private String zoneName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String roleComat;
    private String roleClass;
    private String roleVipLevel;

    public String getKey() {
        return key;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleComat() {
        return roleComat;
    }

    public String getRoleClass() {
        return roleClass;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }
}
