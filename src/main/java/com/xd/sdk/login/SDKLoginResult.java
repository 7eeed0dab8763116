package com.xd.sdk.login;

import com.xd.sdk.SDKType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A channel's sign-in: its type and the values the game's server verifies it with.
 */
public class SDKLoginResult {
    private final SDKType type;
    private final Map<String, String> authParams = new LinkedHashMap<>();

    public SDKLoginResult(SDKType type) {
        this.type = type;
    }

    public void addAuthParam(String key, String value) {
        authParams.put(key, value);
    }

    public SDKType getType() {
        return type;
    }

    public Map<String, String> getAuthParams() {
        return authParams;
    }
}
