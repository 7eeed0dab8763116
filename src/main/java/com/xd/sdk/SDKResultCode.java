/*
 * Failure kinds, each carrying the message that ErrorMsg.fromCode passes on.
 */
package com.xd.sdk;

public enum SDKResultCode {
    INIT_FAIL("初始化失败"),
    LOGIN_FAIL("登录失败"),
    PAY_FAIL("支付失败"),
    CANCEL_PAY("取消支付");

    private final String msg;

    SDKResultCode(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
