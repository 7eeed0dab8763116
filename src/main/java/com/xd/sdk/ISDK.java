/*
 * Contract a channel SDK meets so XdH5SDK can drive it: init with the activity and an init
 * listener, the host activity's forwarded lifecycle and result callbacks, role-data uploads and
 * the exit flow. Login and pay live in ILoginSDK and IPaySDK, and XdH5SDK casts this same object
 * to them, so an SDK serving the page must implement both as well.
 */
package com.xd.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xd.framework.XdInitListener;
import com.xd.sdk.login.SDKExitListener;

/**
 * A channel SDK as XdH5SDK drives it: init, the activity's lifecycle, role data and exit.
 */
public interface ISDK {
    void init(Activity activity, XdInitListener listener);

    void destroy();

    void exitSDK(SDKExitListener exitListener);

    void uploadData(AnalysisData analysisData);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void attachBaseContext(Context base);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
