/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): its JSON helper, handing on to Gson.
 */
package com.lorsadex.mobile.utils.json;

import com.google.gson.Gson;

public class GsonUtil {
    private static final GsonUtil instance = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return instance;
    }

    public <T> T toModel(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
