/*
 * Robolectric base for tests that launch WebViewActivity and inspect what it did. Before each
 * test, resetStaticState uses reflection to put static fields of the Toutiao plug-in, AppLog and
 * billing back to their start values. start builds the activity and idles the main looper. The
 * helpers then read log lines, the page's JavaScript interface and the last script evaluated on
 * the WebView. page and pageCallback read webView, which only start sets, so tests call start
 * first.
 */
package com.sdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.applog.AppLog;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.toutiao.ToutiaoProxy;
import com.mxw1.cthy.R;
import com.xd.sdk.XdH5SDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and reads what it did; static state is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<WebViewActivity> controller;
    protected WebViewActivity activity;
    protected WebView webView;

    @Before
    public void resetStaticState() throws Exception {
        // Static fields keep their values from one test to the next, so isFirst goes back to true
        // and the caches list is emptied.
        field(ToutiaoProxy.class, "isFirst").set(null, true);
        ((List<?>) field(ToutiaoProxy.class, "caches").get(null)).clear();
        // A null config makes the AppLog stub drop every event until init runs again.
        field(AppLog.class, "config").set(null, null);
        // Billing answers PAY_FAIL unless a test calls setPayResult.
        setPayResult(ChituPlatform.PAY_FAIL);
        WebViewActivity.fontScale = 1.0f;
    }

    /** Test-only: what the billing stand-in answers. */
    protected static void setPayResult(int code) throws Exception {
        field(ChituPlatform.class, "payResult").setInt(null, code);
    }

    /**
     * getDeclaredField finds only fields declared on that exact class; setAccessible lets private
     * and package-private statics be read and written.
     */
    protected static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected void start() {
        // setup drives the activity through create, start and resume; the idle after it runs what
        // ChituPlatform posted to the main looper, such as its init answer.
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.privacy_webView);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected XdH5SDK page() {
        return (XdH5SDK) shadowOf(webView).getJavascriptInterface(XdH5SDK.JS_NAME);
    }

    protected String pageCallback() {
        // Null while no script has been evaluated on the WebView.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
