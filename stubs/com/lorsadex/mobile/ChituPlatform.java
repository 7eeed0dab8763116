/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): the
 * platform the game calls. It answers each call after it returns, on the main thread, as a
 * platform that asks its server would, and hands the events on to the SDK's ad/report plug-ins.
 * Sign-in uses this install's own account; billing answers unpaid.
 */
package com.lorsadex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.thirdSDK.ADProxyAdapter;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.sp.SpHelperUtil;

import java.util.Collections;
import java.util.UUID;

public class ChituPlatform {
    /** The channel this platform signs in and bills through, as its plug-ins are told. */
    public static final String CHANNEL = "chitu";
    public static final int PAY_SUCCESS = 10;
    public static final int PAY_FAIL = 11;
    public static final int PAY_CANCEL = 33;

    private static final ChituPlatform instance = new ChituPlatform();
    /** What billing answers; unpaid. Only the tests set another answer. */
    static int payResult = PAY_FAIL;
    private ChituSDKCallBack callBack;

    public static ChituPlatform getInstance() {
        return instance;
    }

    private void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Answers init with 1, after storing the config's channel-callback switch as the server's
     * answer and telling each plug-in that init is complete.
     */
    public void chituInitSDK(Activity activity, Bundle savedInstanceState, final ChituSDKCallBack callBack) {
        LogUtil.i("chituInitSDK");
        this.callBack = callBack;
        final ChituSDK sdk = ChituSDK.getInstance();
        sdk.setContext(activity);
        answer(new Runnable() {
            @Override
            public void run() {
                boolean channelCallback = Boolean.parseBoolean(sdk.getSDKParams().getString("CHITU_CHANNEL_CALLBACK"));
                SpHelperUtil.getInstance(sdk.getApplication()).put("channel_callback", channelCallback);
                for (ADProxyAdapter proxy : sdk.getADProxies()) {
                    proxy.initComplete();
                }
                callBack.onInitResult(1);
            }
        });
    }

    /**
     * Signs in this install's account, made on its first sign-in, with a fresh token.
     */
    public void chituLogin(Activity activity) {
        LogUtil.i("chituLogin");
        SharedPreferences sp = activity.getSharedPreferences("chitu_account", Context.MODE_PRIVATE);
        final boolean register = !sp.contains("uid");
        if (register) {
            sp.edit().putString("uid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        final String uid = sp.getString("uid", null);
        final String token = UUID.randomUUID().toString();
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        answer(new Runnable() {
            @Override
            public void run() {
                ChituSDK.getInstance().setSDKUserID(uid);
                String loginJson = new Gson().toJson(Collections.singletonMap("user", Collections.singletonMap("uid", uid)));
                for (ADProxyAdapter proxy : ChituSDK.getInstance().getADProxies()) {
                    if (register) {
                        proxy.onRegister(uid, CHANNEL, true);
                    }
                    proxy.onLogin(loginJson);
                }
                callBack.onLoginResult(new ChituToken(true, uid, token, timestamp));
            }
        });
    }

    public void chituLogout(Activity activity) {
        LogUtil.i("chituLogout");
        answer(new Runnable() {
            @Override
            public void run() {
                ChituSDK.getInstance().setSDKUserID(null);
                callBack.onLogoutResult(1);
            }
        });
    }

    public void chituExit(Activity activity) {
        LogUtil.i("chituExit");
        answer(new Runnable() {
            @Override
            public void run() {
                callBack.onExit();
            }
        });
    }

    public void chituPay(Activity activity, final ChituPayParams params) {
        LogUtil.i("chituPay " + params);
        final int code = payResult;
        answer(new Runnable() {
            @Override
            public void run() {
                for (ADProxyAdapter proxy : ChituSDK.getInstance().getADProxies()) {
                    proxy.onPay(CHANNEL, Float.parseFloat(params.getPrice()), code == PAY_SUCCESS, true);
                    if (code == PAY_SUCCESS) {
                        proxy.setRechargeNum(String.valueOf(params.getRoleLevel()));
                    }
                }
                callBack.onPayResult(code);
            }
        });
    }

    public void chituSubmitExtendData(Activity activity, ChituUserExtraData data) {
        LogUtil.i("chituSubmitExtendData dataType=" + data.getDataType() + " roleID=" + data.getRoleID()
                + " roleName=" + data.getRoleName() + " roleLevel=" + data.getRoleLevel());
    }

    public void chituSplashOnCreate(Activity activity) {
        LogUtil.i("chituSplashOnCreate");
        ChituSDK.getInstance().setContext(activity);
    }

    public void chituSplashOnResume(Activity activity) {
        LogUtil.i("chituSplashOnResume");
        ChituSDK.getInstance().setContext(activity);
        for (ADProxyAdapter proxy : ChituSDK.getInstance().getADProxies()) {
            proxy.onResume();
        }
    }

    public void chituOnPause() {
        LogUtil.i("chituOnPause");
        for (ADProxyAdapter proxy : ChituSDK.getInstance().getADProxies()) {
            proxy.onPause();
        }
    }

    public void chituOnStart() {
        LogUtil.i("chituOnStart");
    }

    public void chituOnRestart() {
        LogUtil.i("chituOnRestart");
    }

    public void chituOnStop() {
        LogUtil.i("chituOnStop");
    }

    public void chituOnNewIntent(Intent intent) {
        LogUtil.i("chituOnNewIntent " + intent);
    }

    public void chituOnActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("chituOnActivityResult " + requestCode + " " + resultCode);
    }

    public void chituOnConfigurationChanged(Configuration newConfig) {
        LogUtil.i("chituOnConfigurationChanged " + newConfig);
    }

    public void chituOnSaveInstanceState(Bundle outState) {
        LogUtil.i("chituOnSaveInstanceState");
    }

    public void chituattachBaseContext(Context base) {
        LogUtil.i("chituattachBaseContext");
    }

    public void chituOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("chituOnRequestPermissionsResult " + requestCode);
    }
}
