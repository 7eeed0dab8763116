/*
 * Login side of a channel SDK; XdH5SDK casts its ISDK to this.
 */
package com.xd.sdk.login;

import com.xd.XParam;

import java.util.List;

public interface ILoginSDK {
    void login(SDKLoginListener loginListener, List<XParam> params);

    void logout();

    void showRealName();
}
