/*
 * Robolectric tests of the demo app end to end: the WebView activity starting the configured
 * channel SDK and loading the game URL, failure when the SDK's config asset is absent, and channel
 * lookup. They also cover lifecycle forwarding, back-press exit, game link handling, font scale
 * and the keyboard workaround. Most tests call start, then read logs by tag, the WebView's shadow
 * and the page callback.
 */
package com.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mxw1.cthy.R;
import com.xd.android.XAndroidUtils;
import com.xd.sdk.XdH5SDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Properties;

public class AppTest extends AppTestBase {

    /** The app without xdChitu.properties: the Chitu SDK's init finds no config. */
    public static class NoChituConfigActivity extends WebViewActivity {
        @Override
        public AssetManager getAssets() {
            // Walks the current call stack and hands out the system assets, which lack the app's
            // files, only while some frame is a subInit call. The SDK's config read therefore
            // fails, while every other asset read still works.
            for (StackTraceElement e : new Throwable().getStackTrace()) {
                if (e.getMethodName().equals("subInit")) {
                    return Resources.getSystem().getAssets();
                }
            }
            return super.getAssets();
        }
    }

    @Test
    public void startRunsApplicationProxyThenLoadsGamePage() {
        start();
        // Start must have run the application proxy's onProxyCreate, as seen in its log.
        assertTrue(logs("350SDK").contains("ToutiaoProxyApplication onProxyCreate "));
        // The URL is the base plus LoginDTO's fields in declaration order: a ten-digit seconds
        // timestamp, the package name and the version name. Its last path segment here is chitu.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.matches("https://h5\\.game\\.example/h5/agame/10001/chitu"
                + "\\?timestamp=\\d{10}&packageName=com\\.mxw1\\.cthy&versionName=1\\.0"));
        // The window must extend into display cutouts on the short edges, and the WebView must
        // block mixed content.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void missingChituConfigFailsInitAndLoadsNothing() {
        WebViewActivity a = Robolectric.buildActivity(NoChituConfigActivity.class).setup().get();
        // Drains the main looper so the posted init outcome arrives.
        idle();
        // The missing-config message appears in a dialog, the init failure logs INIT_FAIL's text,
        // and no URL is ever loaded.
        assertEquals("缺乏chitu配置!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(logs("WebViewActivity").contains("init errorMsg!初始化失败"));
        assertNull(shadowOf((WebView) a.findViewById(R.id.privacy_webView)).getLastLoadedUrl());
    }

    @Test
    public void channelComesFromSdkElseDefaultAndPackageChannelFromMetaData() throws Exception {
        start();
        // Without meta-data the package channel is empty; once XD_CHANNEL_ID is set, the same call
        // returns it as text.
        assertEquals("", XAndroidUtils.getChannelId(activity));
        Bundle meta = new Bundle();
        meta.putString(XAndroidUtils.CHANNEL_KEY, "7");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("7", XAndroidUtils.getChannelId(activity));

        ((Properties) field(XdH5SDK.class, "config").get(XdH5SDK.getIns())).remove("sdk_channel_id");
        // With sdk_channel_id removed from XdH5SDK's config, loading again puts 1 in that path
        // segment.
        activity.go();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/10001/1?"));
    }

    @Test
    public void lifecycleReachesChituPlatformAndDestroyDropsLateResults() {
        start();
        // Drives pause, stop, restart and resume; each step, plus the direct calls below, must
        // appear in the ChituSDK log.
        controller.pause().stop().restart().resume();
        activity.onNewIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        activity.onConfigurationChanged(new Configuration());
        activity.onSaveInstanceState(new Bundle());
        String log = String.join("\n", logs("ChituSDK"));
        // Resume appears in the log as chituSplashOnResume.
        for (String call : new String[]{"chituOnPause", "chituOnStop", "chituOnRestart", "chituOnStart", "chituSplashOnResume",
                "chituOnNewIntent", "chituOnActivityResult 1 2", "chituOnRequestPermissionsResult 3",
                "chituOnConfigurationChanged", "chituOnSaveInstanceState"}) {
            assertTrue(call, log.contains(call));
        }

        page().pay("{\"money\":600,\"orderId\":\"o1\"}");
        // runOneTask runs only the posted pay, so the SDK call starts. A destroy before its result
        // comes back must leave the page with no callback at all.
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        activity.onDestroy();
        idle();
        assertNull(pageCallback());
    }

    @Test
    public void backExitsThroughSdkThenFinishes() {
        start();
        // Back press starts the SDK's exit flow without finishing at once; only after the posted
        // work runs does chituExit appear and the activity finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(logs("ChituSDK").contains("chituExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameLinksCloseThePage() {
        start();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://h5.game.example/next"));
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(webView, "xdgame://CallBack"));
        assertTrue(activity.isFinishing());

        // A second start gives a fresh activity, used to check the Close link.
        start();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "xdgame://Close"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fontScaleRecreatesActivityWithThatScale() {
        start();
        // Setting a font scale recreates the activity, and the new instance's resources report
        // 1.5.
        activity.setFontScale(1.5f);
        idle();
        WebViewActivity recreated = controller.get();
        assertTrue(recreated != activity);
        assertEquals(1.5f, recreated.getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void keyboardWorkaroundSizesContentToVisibleFrameWhenItChanges() {
        start();
        View child = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first layout pass sets the child's height to the visible frame's height.
        child.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        assertEquals(frame.height(), child.getLayoutParams().height);
        // Another pass keeps this manual value of 5, because the frame's height still matches the
        // last height applied.
        child.getLayoutParams().height = 5;
        child.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(5, child.getLayoutParams().height);
    }
}
