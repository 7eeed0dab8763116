package com.sdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.mxw1.cthy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as Android runs it: the manifest's Application, then WebViewActivity, then the
 * main looper idled. Run with: mvn -B test -Dtest=LaunchApp (mvn test does not pick it up by name).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        WebView webView = activity.findViewById(R.id.privacy_webView);
        System.out.println("Loaded URL: " + shadowOf(webView).getLastLoadedUrl());
    }
}
