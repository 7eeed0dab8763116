/*
 * Bridges an H5 game page in a WebView to one channel SDK chosen at runtime from
 * xdConfig.properties. init loads that config, creates the SDK through the factory class it names,
 * registers this object as the page's JavaScript interface and starts the SDK's init. Page calls
 * arrive on a WebView thread, so each one is posted to the main thread before the SDK is cast to
 * ILoginSDK or IPaySDK. The SDK's answers return through the shared login and pay listeners, which
 * all end in callback. The host must call init before any other method, then forward its activity
 * callbacks, which pass straight to the SDK.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xd.XParam;
import com.xd.android.XAndroidManager;
import com.xd.framework.XdInitListener;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.login.ILoginSDK;
import com.xd.sdk.login.SDKLoginListener;
import com.xd.sdk.login.SDKLoginResult;
import com.xd.sdk.pay.IPaySDK;
import com.xd.sdk.pay.SDKPayListener;
import com.xd.sdk.pay.SDKPayParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Runs the channel SDK that xdConfig.properties names for the H5 game. The game page reaches it
 * through the JavaScript interface {@link #JS_NAME}: login(), logout(), pay(json) and
 * uploadData(json), each run on the main thread; results come back to the page's
 * {@link #JS_CALLBACK}(result) as one JSON object with "event" and "success".
 */
public class XdH5SDK {
    /**
     * The page calls window.XdH5SDK.login() and the others under this name, so renaming it breaks
     * the page.
     */
    public static final String JS_NAME = "XdH5SDK";
    /**
     * The page must define this global function to receive results.
     */
    public static final String JS_CALLBACK = "xdH5Callback";

    private static XdH5SDK ins;
    /**
     * Null until init; every method below dereferences it.
     */
    private ISDK sdk;
    private Properties config;
    private WebView webView;

    private final SDKLoginListener loginListener = new SDKLoginListener() {
        @Override
        public void loginSucceed(SDKLoginResult result) {
            // Copying leaves the SDK's own map untouched when "type" is added, and LinkedHashMap
            // keeps the SDK's order. Example: auth params uid=1, token=t from CHITU give
            // {"event":"login","success":true,"uid":"1","token":"t","type":"CHITU"}.
            Map<String, String> data = new LinkedHashMap<>(result.getAuthParams());
            data.put("type", result.getType().name());
            callback("login", true, data);
        }

        @Override
        public void loginFail(ErrorMsg errorMsg) {
            fail("login", errorMsg);
        }

        @Override
        public void onLogout() {
            // Reported as {"event":"logout","success":true} with no further keys.
            callback("logout", true, Collections.<String, String>emptyMap());
        }
    };

    private final SDKPayListener payListener = new SDKPayListener() {
        @Override
        public void onSucceed() {
            callback("pay", true, Collections.<String, String>emptyMap());
        }

        @Override
        public void onFail(ErrorMsg errorMsg) {
            fail("pay", errorMsg);
        }
    };

    public static XdH5SDK getIns() {
        if (ins == null) {
            ins = new XdH5SDK();
        }
        return ins;
    }

    /**
     * Creates the SDK through the ISDKFactory class named by "sdk_factory", gives the page its
     * interface and inits the SDK; the listener hears how init ends.
     */
    public void init(Activity activity, WebView webView, XdInitListener listener) {
        // Set before anything else, because callback evaluates script in this WebView.
        this.webView = webView;
        config = PropertiesUtils.loadProperties(activity, "xdConfig.properties");
        try {
            // The factory class needs an accessible no-argument constructor. A missing class or
            // constructor becomes an IllegalStateException naming the config key; a class that is
            // not an ISDKFactory fails the cast instead.
            sdk = ((ISDKFactory) Class.forName(config.getProperty("sdk_factory")).getDeclaredConstructor().newInstance()).createSDK();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("sdk_factory in xdConfig.properties", e);
        }
        // Exposes only this object's @JavascriptInterface methods to the page; the lifecycle
        // forwarders stay hidden.
        webView.addJavascriptInterface(this, JS_NAME);
        sdk.init(activity, listener);
    }

    /**
     * Null when the config has no sdk_channel_id key.
     */
    public String getSdkChannelId() {
        return config.getProperty("sdk_channel_id");
    }

    /**
     * The SDK must also implement ILoginSDK, or the cast throws on the main thread; the page
     * learns the outcome only through loginListener. A fresh empty XParam list goes with each
     * call.
     */
    @JavascriptInterface
    public void login() {
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                ((ILoginSDK) sdk).login(loginListener, new ArrayList<XParam>());
            }
        });
    }

    /**
     * The page gets a logout event only if the SDK then calls onLogout.
     */
    @JavascriptInterface
    public void logout() {
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                ((ILoginSDK) sdk).logout();
            }
        });
    }

    /**
     * An order that does not parse is answered as a failed pay and reaches no SDK.
     */
    @JavascriptInterface
    public void pay(final String json) {
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                SDKPayParams params = fromJson(json, SDKPayParams.class);
                // Null covers malformed JSON, such as "money":"six", and also empty input or the
                // literal null, for which Gson returns null without throwing.
                if (params == null) {
                    fail("pay", ErrorMsg.fromCode(SDKResultCode.PAY_FAIL));
                } else {
                    ((IPaySDK) sdk).pay(params, payListener);
                }
            }
        });
    }

    @JavascriptInterface
    public void uploadData(final String json) {
        XAndroidManager.getIns().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike pay, unparsable data is dropped with no callback to the page.
                AnalysisData data = fromJson(json, AnalysisData.class);
                if (data != null) {
                    sdk.uploadData(data);
                }
            }
        });
    }

    /**
     * Only parse errors are caught; a key that is absent is not an error and leaves the field at
     * its Java default.
     */
    private static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Example: PAY_FAIL gives {"event":"pay","success":false,"msg":PAY_FAIL's text}.
     */
    private void fail(String event, ErrorMsg errorMsg) {
        callback(event, false, Collections.singletonMap("msg", errorMsg.getMsg()));
    }

    /**
     * Keys keep insertion order: event, success, then data. A data key named event or success
     * overwrites the earlier value.
     */
    private void callback(String event, boolean success, Map<String, String> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("event", event);
        result.put("success", success);
        result.putAll(data);
        // JSON object text is a valid JavaScript expression, so it is spliced in as the argument,
        // e.g. xdH5Callback({"event":"pay","success":true}). The null callback ignores the
        // script's result.
        webView.evaluateJavascript(JS_CALLBACK + "(" + new Gson().toJson(result) + ")", null);
    }

    public void exitSDK(XdExitListener exitListener) {
        sdk.exitSDK(exitListener);
    }

    /**
     * These forwarders pass each host activity callback to the SDK unchanged and assume init has
     * run.
     */
    public void onCreate(Bundle savedInstanceState) {
        sdk.onCreate(savedInstanceState);
    }

    public void onStart() {
        sdk.onStart();
    }

    public void onRestart() {
        sdk.onRestart();
    }

    public void onResume() {
        sdk.onResume();
    }

    public void onPause() {
        sdk.onPause();
    }

    public void onStop() {
        sdk.onStop();
    }

    public void onNewIntent(Intent intent) {
        sdk.onNewIntent(intent);
    }

    /**
     * The activity's onDestroy maps to the SDK's destroy, which BaseSDK routes to subDestroy.
     */
    public void onDestroy() {
        sdk.destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdk.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        sdk.onSaveInstanceState(outState);
    }
}
