/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): how it answers the game.
 */
package com.lorsadex.game.sdk.connect;

import com.lorsadex.game.sdk.verify.ChituToken;

public interface ChituSDKCallBack {
    void onInitResult(int code);

    void onLoginResult(ChituToken tokenInfo);

    void onLogoutResult(int code);

    void onExit();

    void onPayResult(int resultCode);
}
