/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): the base of its ad and report plug-ins. The SDK
 * creates each plug-in named in its config and calls these; a plug-in overrides what it handles,
 * and the rest do nothing.
 */
package com.lorsadex.mobile.thirdSDK;

public abstract class ADProxyAdapter {

    public void initComplete() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRegister(String uid, String type, boolean isRegister) {
    }

    public void onLogin(String loginJson) {
    }

    public void onPay(String channelId, float amountYuan, boolean isSuccess, boolean isOrder) {
    }

    public void setRechargeNum(String sdkUserInfoGameRoleLevel) {
    }
}
