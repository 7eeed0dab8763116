/*
 * Full-screen activity that hosts an H5 game in a WebView and forwards its lifecycle to the
 * XdH5SDK singleton. onCreate sets up the window and view and then initialises XdH5SDK; only a
 * successful init calls go(), which builds the game URL from xdConfig.properties and the channel
 * id, configures the WebView and loads the page. A custom WebViewClient intercepts navigation:
 * URLs containing either of two marker strings are handed to external apps, and two exact callback
 * URLs close the activity. A static fontScale shared by all instances is applied to both the
 * resources and the base context, and setFontScale recreates the activity so that a new value
 * takes effect.
 */
package com.sdk.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mxw1.cthy.R;
import com.sdk.xd_privacy.XdPrivacyAndroidBug5497Workaround;
import com.sdk.xd_privacy.common.DisplayUtil;
import com.smarx.notchlib.NotchScreenManager;
import com.xd.XUtils;
import com.xd.android.XAndroidUtils;
import com.xd.framework.XdInitListener;
import com.xd.framework.module.exit.XdExitListener;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.XdH5SDK;
import com.xdgame.module.login.dto.LoginDTO;

import java.util.List;
import java.util.Properties;

public class WebViewActivity extends Activity {
    private WebView webView;
    private LinearLayout linearLayout;

    /**
     * Static, so every instance, including each recreated activity, uses the last value set.
     */
    static float fontScale = 1.0f;

    @Override
    public Resources getResources() {
        // Resources pass through DisplayUtil with fontScale on every call, matching the context
        // built in attachBaseContext.
        return DisplayUtil.getResources(this,super.getResources(),fontScale);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase,fontScale));
    }

    public void setFontScale(float fontScale){
        WebViewActivity.fontScale = fontScale;
        // Recreating makes attachBaseContext and getResources run again with the new shared scale.
        DisplayUtil.recreate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("WebViewActivity","onCreate!");
        // Notch handling is set before super.onCreate, and the window feature is requested before
        // setContentView, because Android rejects requestFeature once content has been added.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_privacy_webview);
        XdPrivacyAndroidBug5497Workaround.assistActivity(this);
        webView = findViewById(R.id.privacy_webView);
        linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_privacy_webview, null);
        int type = getIntent().getIntExtra("type", 1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from Lollipop on; this mode stops HTTPS pages from
        // loading HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The page loads only from onSucceed via go(); on failure only a log line is written and
        // the WebView stays empty.
        XdH5SDK.getIns().init(this, webView, new XdInitListener() {
            @Override
            public void onSucceed() {
                Log.e("WebViewActivity", "sdk init onSucceed!");
                go();
            }

            @Override
            public void onFail(ErrorMsg e) {
                Log.e("WebViewActivity", "init errorMsg!" + e.getMsg());
            }
        });
        // Forwarded right after init is requested, without waiting for its result.
        XdH5SDK.getIns().onCreate(savedInstanceState);

    }

    void go() {
        final LoginDTO loginDTO = new LoginDTO();
        // The timestamp is in whole seconds: 12345678 ms becomes "12345".
        loginDTO.setBaseValue(this).setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));

        Properties properties = PropertiesUtils.loadProperties(this, "xdConfig.properties");
        String appid = properties.getProperty("app_id");
        String defaultChannelId = properties.getProperty("channel_id");
        // Channel id precedence: XdH5SDK's id when use_sdk_channel_id is "true", otherwise
        // XAndroidUtils' value, and channel_id from the properties whenever the chosen value is
        // empty.
        String channelId = XAndroidUtils.getChannelId(this);
        String use_sdk_channel_id = properties.getProperty("use_sdk_channel_id");
        if("true".equals(use_sdk_channel_id)) {
            Log.e("WebViewActivity", "use_sdk_channel_id");
            channelId = XdH5SDK.getIns().getSdkChannelId();
            Log.e("WebViewActivity", "use_sdk_channel_id:" + channelId);
        }
        if(XUtils.isEmpty(channelId)) {
            Log.e("WebViewActivity", "use defaultChannelId!");
            channelId = defaultChannelId;
        }

        Log.e("WebViewActivity", "channelId:" + channelId);
        // The default template carries $appid and $channelId tokens; a non-empty h5_uri property
        // replaces it, and any exception while reading that property keeps the default.
        String h5Uri = "https://h5.game.example/h5/agame/$appid/$channelId";
        try {
            String tmpH5Uri = properties.getProperty("h5_uri");
            if(XUtils.isNotEmpty(tmpH5Uri)) {
                h5Uri = tmpH5Uri;
            }
        }catch (Exception ex){

        }


        // Both tokens are replaced literally: app_id "100" and channel "7" turn
        // ".../$appid/$channelId" into ".../100/7". The loginDTO fields are then merged in by
        // XUtils.getUrlWithParams.
        String url = h5Uri.replace("$appid", appid).replace("$channelId", channelId);
        String fullUrl = XUtils.getUrlWithParams(url, loginDTO);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // m and k are assembled one character at a time on every navigation and matched
                // with contains, so they can appear anywhere in the URL. The checks run in order
                // (m, then k, then the two exact callback URLs), and returning true keeps the
                // WebView from loading the URL itself.
                String m = "";
                m += "w";
                m += "e";
                m += "i";
                m += "x";
                m += "i";
                m += "n";

                String k = "";
                k += "a";
                k += "l";
                k += "i";
                k += "p";
                k += "a";
                k += "y";
                k += "s";
                k += ":";
                k += "/";
                k += "/";
                k += "p";
                k += "l";
                k += "a";
                k += "t";
                k += "f";
                k += "o";
                k += "r";
                k += "m";
                k += "a";
                k += "p";
                k += "i";
                k += "/";
                k += "s";
                k += "t";

                // Both outcomes return true, so a URL containing m never loads in the WebView: it
                // opens externally when isWAvailable finds the package, and otherwise a tip is
                // shown.
                if (url.contains(m)) {
                    if (WebViewActivity.isWAvailable(WebViewActivity.this)) {
                        Uri weixin = Uri.parse(url);
                        startActivity(new Intent(Intent.ACTION_VIEW, weixin));
                        return true;
                    } else {
                        XAndroidUtils.showTips(WebViewActivity.this, "未安装微信,请安装后再试!");
                        return true;
                    }
                } else if (url.contains(k)) {

                    // Unlike the m branch, a missing handler returns false here and lets the
                    // WebView try to load the URL.
                    if (checkAInstalled(WebViewActivity.this)) {
                        Uri zfb = Uri.parse(url);
                        startActivity(new Intent(Intent.ACTION_VIEW, zfb));
                        return true;
                    }
                    return false;

                } else if (url.equals("xdgame://CallBack")) {
                    // 在跳回游戏前要调用该方法关闭页面
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebViewActivity.this.finish();
                        }
                    });
                    return true;
                } else if (url.equals("xdgame://Close")) {
                    // Close behaves exactly like CallBack: both finish the activity on the UI
                    // thread and consume the URL.
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebViewActivity.this.finish();
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        };

        webView.setWebViewClient(webViewClient);


        // JavaScript is enabled again on the same settings object already configured in onCreate.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setSupportMultipleWindows(true);

        webSettings.setAppCacheMaxSize( Long.MAX_VALUE);

        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState( WebSettings.PluginState.ON_DEMAND);

        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired and goes to
        // the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setDomStorageEnabled(true);
        String filesDir = this.getFilesDir().getAbsolutePath();
        // Geolocation, database and app cache all share one directory: a files dir of "/x/files"
        // gives "/x/files/webCache".
        String cachePath = filesDir + "/webCache";
        webSettings.setGeolocationDatabasePath(cachePath);

        webView.getSettings().setDatabasePath(cachePath);

        webView.getSettings().setAppCachePath(cachePath);
        webView.getSettings().setAppCacheEnabled(true);

        // The client and settings are applied before loading, so the first page already uses them.
        webView.loadUrl(fullUrl);

        XdPrivacyAndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * 支付宝判断，true或false
     */
    boolean checkAInstalled(Context ctx) {

        // Returns true when some installed activity can handle an ACTION_VIEW intent for the URI
        // k; nothing is launched.
        String k = "";
        k += "a";
        k += "l";
        k += "i";
        k += "p";
        k += "a";
        k += "y";
        k += "s";
        k += ":";
        k += "/";
        k += "/";
        k += "p";
        k += "l";
        k += "a";
        k += "t";
        k += "f";
        k += "o";
        k += "r";
        k += "m";
        k += "a";
        k += "p";
        k += "i";
        k += "/";
        k += "s";
        k += "t";

        Uri uri = Uri.parse(k);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        return it.resolveActivity(ctx.getPackageManager()) != null;
    }

    /**
     * 判断是否安装微信
     *
     * @param context
     * @return 安装返回true, 否则返回false
     */
    public static boolean isWAvailable(Context context) {

        // Scans every installed package (flags 0) for a name exactly equal to c; a null list
        // yields false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        String c = "";
        c += "c";
        c += "o";
        c += "m";
        c += ".";
        c += "t";
        c += "e";
        c += "n";
        c += "c";
        c += "e";
        c += "n";
        c += "t";
        c += ".";
        c += "m";
        c += "m";
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(c)) {
                    return true;
                }
            }
        }


        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then forwards the same event to XdH5SDK.
        XdH5SDK.getIns().onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        XdH5SDK.getIns().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        XdH5SDK.getIns().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        XdH5SDK.getIns().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        XdH5SDK.getIns().onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XdH5SDK.getIns().onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XdH5SDK.getIns().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XdH5SDK.getIns().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XdH5SDK.getIns().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        Log.e("WebViewActivity","onBackPressed！");
        // super.onBackPressed is never called, so the back key alone does not close the activity;
        // it finishes only when XdH5SDK reports onGameExit.
        XdH5SDK.getIns().exitSDK(new XdExitListener() {
            @Override
            public void onGameExit() {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XdH5SDK.getIns().onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XdH5SDK.getIns().onSaveInstanceState(outState);
    }
}
