package com.xd.sdk;

import android.app.Activity;
import android.util.Log;

import com.xd.framework.XdInitListener;
import com.xd.result.ErrorMsg;

/**
 * Holds what every channel SDK shares: its type, the game's activity and the init listener.
 * A subclass does its own init in subInit and reports it with initSucceed or initFail.
 */
public abstract class BaseSDK implements ISDK {
    private final SDKType type;
    private Activity activity;
    private XdInitListener initListener;

    public BaseSDK(SDKType type) {
        this.type = type;
    }

    @Override
    public void init(Activity activity, XdInitListener listener) {
        this.activity = activity;
        this.initListener = listener;
        subInit();
    }

    @Override
    public void destroy() {
        subDestroy();
    }

    protected abstract void subInit();

    protected abstract void subDestroy();

    protected void initSucceed() {
        initListener.onSucceed();
    }

    protected void initFail(ErrorMsg errorMsg) {
        initListener.onFail(errorMsg);
    }

    public SDKType getType() {
        return type;
    }

    public Activity getActivity() {
        return activity;
    }

    protected void log(String msg) {
        Log.i("XdSDK-" + type, msg);
    }
}
