/*
 * A failure message, built only from an SDKResultCode's text; XdH5SDK sends it to the page as
 * "msg".
 */
package com.xd.result;

import com.xd.sdk.SDKResultCode;

public class ErrorMsg {
    private final String msg;

    private ErrorMsg(String msg) {
        this.msg = msg;
    }

    public static ErrorMsg fromCode(SDKResultCode code) {
        return new ErrorMsg(code.getMsg());
    }

    public String getMsg() {
        return msg;
    }
}
