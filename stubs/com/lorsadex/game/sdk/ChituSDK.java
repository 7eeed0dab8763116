/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): the SDK's state: the Application, the current
 * Activity, its config, the signed-in user and the ad/report plug-ins it created at start.
 */
package com.lorsadex.game.sdk;

import android.app.Activity;
import android.app.Application;

import com.lorsadex.mobile.thirdSDK.ADProxyAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ChituSDK {
    private static final ChituSDK instance = new ChituSDK();
    private Application application;
    private Activity context;
    private SDKParams params;
    private String userId;
    private List<ADProxyAdapter> adProxies;

    public static ChituSDK getInstance() {
        return instance;
    }

    /**
     * Starts the SDK for this Application: reads its config and creates its ad/report plug-ins.
     */
    void init(Application application) {
        this.application = application;
        Properties properties = new Properties();
        try (InputStream in = application.getAssets().open("chitu_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("chitu_config.properties", e);
        }
        params = new SDKParams(properties);
        userId = null;
        adProxies = newInstances("CHITU_AD_PROXY", ADProxyAdapter.class);
    }

    /**
     * One new instance of each class named, comma-separated, by that config key.
     */
    <T> List<T> newInstances(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        String names = params.getString(key);
        for (String name : names == null ? new String[0] : names.split(",")) {
            try {
                list.add(type.cast(Class.forName(name.trim()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(key + " in chitu_config.properties", e);
            }
        }
        return list;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public String getSDKUserID() {
        return userId;
    }

    public void setSDKUserID(String userId) {
        this.userId = userId;
    }

    public List<ADProxyAdapter> getADProxies() {
        return adProxies;
    }
}
