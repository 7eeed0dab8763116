/*
 * Receives a channel login's outcome and any later logout.
 */
package com.xd.sdk.login;

import com.xd.result.ErrorMsg;

public interface SDKLoginListener {
    void loginSucceed(SDKLoginResult result);

    void loginFail(ErrorMsg errorMsg);

    void onLogout();
}
