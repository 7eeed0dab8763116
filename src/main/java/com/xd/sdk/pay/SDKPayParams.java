/*
 * Gson fills these private fields from the page's pay JSON by matching key names, so each field
 * name is part of the page's contract. Keys the page leaves out stay null, or 0 for the int
 * fields, and XdH5SDK passes the object to the SDK without checking them.
 */
package com.xd.sdk.pay;

/**
 * An order as the page sends it; money is in fen.
 */
public class SDKPayParams {
    /**
     * Example: AppTest's order of 600 is six yuan.
     */
    private int money;
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String zoneId;
    private String zoneName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int roleVipLevel;

    public int getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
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

    public int getRoleVipLevel() {
        return roleVipLevel;
    }
}
