/*
 * Adapts the Chitu platform's login, payment, exit, role-data and lifecycle calls to the BaseSDK,
 * ILoginSDK and IPaySDK interfaces. subInit loads xdChitu.properties and registers one
 * ChituSDKCallBack with ChituPlatform, and the init, login, logout, exit and pay results handled
 * in this class all arrive through that callback. login, pay and exitSDK each store their listener
 * in a field before calling the platform, and the callback reads those fields to report back, so a
 * newer call replaces the listener of an earlier one. The lifecycle methods forward each event to
 * the ChituPlatform singleton, and onCreate also keeps the Bundle that subInit later passes to
 * platform init.
 */
package com.sdk.chitu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.xd.XParam;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKExitListener;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;

import java.util.List;
import java.util.Properties;

public class XChituSDK extends BaseSDK implements IPaySDK, ILoginSDK {

    /**
     * Set by login and read by the login and logout callbacks; subDestroy clears it, after which
     * those callbacks notify nobody.
     */
    private SDKLoginListener loginListener;
    /**
     * Set by each pay call, so the pay callback reports to whichever listener the latest pay
     * stored.
     */
    private SDKPayListener payListener;
    /**
     * Raw debug value from xdChitu.properties; only the exact string "true" turns on the extra
     * logging in pay.
     */
    private String debug;
    Properties property;
    /**
     * Set by exitSDK and fired from the platform's onExit callback.
     */
    private SDKExitListener exitListener;
    /**
     * Bundle kept by onCreate for subInit to pass to chituInitSDK; it is still null if subInit
     * runs before onCreate.
     */
    private Bundle savedInstanceState;

    public XChituSDK(SDKType type) {
        super(type);
    }

    @Override
    protected void subInit() {
        log("init");
        property = PropertiesUtils.loadProperties(getActivity(), "xdChitu.properties");
        // Missing configuration shows an error dialog and reports init failure without calling the
        // platform, so no callback is ever registered.
        if (property == null) {
            XAndroidUtils.showErrorDialog(getActivity(), "缺乏chitu配置!");
            initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
            return;
        }

        String appkey = property.getProperty("appkey");
        debug = property.getProperty("debug");

        // Registers the single callback through which init, login, logout, exit and pay results
        // all come back.
        ChituPlatform.getInstance().chituInitSDK(getActivity(), savedInstanceState, new ChituSDKCallBack() {
            @Override
            public void onInitResult(int code) {
                // Only code 1 counts as success; any other value reports INIT_FAIL.
                if (code == 1) {
                    log("init success");
                    initSucceed();
                } else {
                    log("init fail");
                    initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
                }
            }

            @Override
            public void onLoginResult(ChituToken tokenInfo) {
                log("demo : get token success");
                // A null listener is only logged; the token is still checked, but its outcome
                // reaches nobody.
                if (loginListener == null) {
                    log("loginListener is null!!!!!");
                }
                if (tokenInfo.isSuc()) {
                    log("Token received");
                    log("userid : " + tokenInfo.getUserID()); // 必须是用户的唯一标识，可以是mid也可以是userid

                    String token = tokenInfo.getToken(); // token
                    String mid = tokenInfo.getUserID(); // userid即mid
                    String timestamp = tokenInfo.getTimestamp(); // 运行时间戳，

                    // Packs the user id under "uid" together with the timestamp and token as auth
                    // params for the login listener.
                    SDKLoginResult result = new SDKLoginResult(getType());
                    result.addAuthParam("uid", mid); //联运渠道用户的唯一ID
                    result.addAuthParam("timestamp", timestamp);
                    result.addAuthParam("token", token);
                    if (loginListener != null) {
                        loginListener.loginSucceed(result);
                    }
                } else {
                    log("get Token fail");
                    if (loginListener != null) {
                        loginListener.loginFail(ErrorMsg.fromCode(SDKResultCode.LOGIN_FAIL));
                    }
                }
            }

            @Override
            public void onLogoutResult(int code) {
                // The code argument is not inspected, so every logout result triggers onLogout.
                log("logout success");
                if (loginListener != null) {
                    loginListener.onLogout();
                }
            }

            @Override
            public void onExit() {
                log("onExit");
                if(exitListener != null) {
                    exitListener.onGameExit();
                }
            }

            @Override
            public void onPayResult(int resultCode) {
                log("pay resultCode=" + resultCode);
                // Code 10 maps to success, 11 to PAY_FAIL and 33 to CANCEL_PAY; any other code is
                // only logged and the listener hears nothing.
                if (resultCode == 10) {
                    if (payListener != null) {
                        payListener.onSucceed();
                    }
                } else if (resultCode == 11) {
                    if (payListener != null) {
                        payListener.onFail(ErrorMsg.fromCode(SDKResultCode.PAY_FAIL));
                    }
                } else if (resultCode == 33) {
                    if (payListener != null) {
                        payListener.onFail(ErrorMsg.fromCode(SDKResultCode.CANCEL_PAY));
                    }
                }
            }
        });

    }
    @Override
    protected void subDestroy() {
        // With the listeners dropped, later platform callbacks skip notification through their
        // null checks.
        loginListener = null;
        payListener = null;
        exitListener = null;
    }

    @Override
    public void showRealName() {

    }

    @Override
    public void login(SDKLoginListener loginListener, List<XParam> list) {
        // Stored first because the result arrives later through onLoginResult in the init
        // callback.
        this.loginListener = loginListener;
        ChituPlatform.getInstance().chituLogin(getActivity());
    }

    @Override
    public void logout() {
        // The logout call is handed to XAndroidManager's execute; its outcome comes back through
        // onLogoutResult.
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                ChituPlatform.getInstance().chituLogout(getActivity());
            }
        });
    }

    @Override
    public void exitSDK(SDKExitListener exitListener) {
        // Exit is confirmed later by the platform's onExit callback, which calls onGameExit on
        // this listener.
        this.exitListener = exitListener;
        ChituPlatform.getInstance().chituExit(getActivity());
    }

    @Override
    public void pay(SDKPayParams sdkPayParams, SDKPayListener payListener) {
        this.payListener = payListener;

        // Integer division truncates: getMoney() of 600 gives coinNum 60 and a price of "6"; 650
        // gives 65 and still "6".
        int coinNum = sdkPayParams.getMoney() / 10; // 元宝数
        // 订单号
        String extension = sdkPayParams.getOrderId();
        String zoneId = sdkPayParams.getZoneId();
        String money = String.valueOf(sdkPayParams.getMoney() / 100);
        String productId = sdkPayParams.getProductId();
        String zoneName = sdkPayParams.getZoneName();
        String roleId = sdkPayParams.getRoleId();
        String productName = sdkPayParams.getProductName();
        String productDesc = sdkPayParams.getProductDesc();
        String roleName = sdkPayParams.getRoleName();
        // String concatenation turns the VIP level into text, because setVip takes a string here.
        String vipLevel = "" + sdkPayParams.getRoleVipLevel();
        int roleLevel = sdkPayParams.getRoleLevel();

        ChituPayParams chituPayParams = new ChituPayParams();
        // Each order is for one unit, and the order id travels in the extension field.
        chituPayParams.setBuyNum(1);
        chituPayParams.setCoinNum(coinNum);
        chituPayParams.setExtension(extension);
        chituPayParams.setPrice(money);
        chituPayParams.setProductId(productId);
        chituPayParams.setProductName(productName);
        chituPayParams.setProductDesc(productDesc);
        chituPayParams.setRoleId(roleId);
        chituPayParams.setRoleName(roleName);
        chituPayParams.setRoleLevel(roleLevel);
        chituPayParams.setServerId(zoneId);
        chituPayParams.setServerName(zoneName);
        chituPayParams.setVip(vipLevel);

        // Logs the order id and full params only when debug is exactly "true".
        if ("true".equals(debug)) {
            log("extension:" + extension);
            log("chituPayParams:" + chituPayParams.toString());
        }

        // The outcome is reported asynchronously through onPayResult in the init callback.
        ChituPlatform.getInstance().chituPay(getActivity(), chituPayParams);
    }

    @Override
    public void uploadData(AnalysisData analysisData) {
        ChituUserExtraData chituUserExtraData = new ChituUserExtraData();
        // Type 2 is set first and then overwritten per scene: role registration 2, role login 3,
        // level-up 4.
        chituUserExtraData.setDataType(2); // 默认为2，下面按场景重新设置
        chituUserExtraData.setServerID(analysisData.getZoneId());
        chituUserExtraData.setServerName(analysisData.getZoneName());
        chituUserExtraData.setRoleName(analysisData.getRoleName());
        // The level becomes text by appending an empty string, because setRoleLevel takes a string
        // here.
        chituUserExtraData.setRoleLevel(analysisData.getRoleLevel() + "");
        chituUserExtraData.setRoleID(analysisData.getRoleId());
        chituUserExtraData.setMoneyNum("0");
        // Fields not taken from analysisData get fixed constants: creation time 0, empty guild
        // strings, guild level "0" and ids 0.
        chituUserExtraData.setRoleCreateTime(0L); // 创建角色的时间，10位时间戳
        chituUserExtraData.setGuildId("");
        chituUserExtraData.setGuildName("");
        chituUserExtraData.setGuildLevel("0");
        chituUserExtraData.setGuildLeader("");
        chituUserExtraData.setPower(analysisData.getRoleComat());
        chituUserExtraData.setProfessionid(0);
        chituUserExtraData.setProfession(analysisData.getRoleClass());
        chituUserExtraData.setGender("无");
        chituUserExtraData.setProfessionroleid(0);
        chituUserExtraData.setProfessionrolename("无");
        chituUserExtraData.setVip(analysisData.getRoleVipLevel());
        chituUserExtraData.setExt("ext");
        // Only these three scenes submit; for any other key the object is built and then dropped
        // without an upload.
        if (AnalysisScene.ROLE_REGIST.getKey().equals(analysisData.getKey())) {
            //创建角色
            chituUserExtraData.setDataType(2);
            //上传数据
            ChituPlatform.getInstance().chituSubmitExtendData(getActivity(), chituUserExtraData);
        } else if (AnalysisScene.ROLE_LOGIN.getKey().equals(analysisData.getKey())) {
            // 进入游戏
            chituUserExtraData.setDataType(3);
            //上传数据
            ChituPlatform.getInstance().chituSubmitExtendData(getActivity(), chituUserExtraData);
        } else if (AnalysisScene.ROLE_LEVEL_UP.getKey().equals(analysisData.getKey())) {
            // 玩家升级
            chituUserExtraData.setDataType(4);
            //上传数据
            ChituPlatform.getInstance().chituSubmitExtendData(getActivity(), chituUserExtraData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept for subInit, which hands it to chituInitSDK.
        this.savedInstanceState = savedInstanceState;

        // Starts the platform's splash handling on create; onResume forwards to the matching
        // splash resume call.
        ChituPlatform.getInstance().chituSplashOnCreate(getActivity());
    }


    @Override
    public void onStart() {
        ChituPlatform.getInstance().chituOnStart();
    }

    @Override
    public void onRestart() {
        ChituPlatform.getInstance().chituOnRestart();
    }

    @Override
    public void onResume() {
        ChituPlatform.getInstance().chituSplashOnResume(getActivity());
    }

    @Override
    public void onPause() {
        ChituPlatform.getInstance().chituOnPause();
    }

    @Override
    public void onStop() {
        ChituPlatform.getInstance().chituOnStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ChituPlatform.getInstance().chituOnNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded unchanged, so the platform receives every request code, not only codes it used
        // itself.
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ChituPlatform.getInstance().chituOnConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ChituPlatform.getInstance().chituOnSaveInstanceState(outState);
    }

    @Override
    public void attachBaseContext(Context base) {
        ChituPlatform.getInstance().chituattachBaseContext(base);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ChituPlatform.getInstance().chituOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
