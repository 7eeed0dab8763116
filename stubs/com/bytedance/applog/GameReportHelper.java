/*
 * Replacement for the AppLog analytics SDK (not served here): the game events, each sent through
 * AppLog.onEventV3 with its arguments as the event's parameters.
 */
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("method", method);
        params.put("is_success", isSuccess);
        AppLog.onEventV3("register", new JSONObject(params));
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("name", name);
        params.put("id", id);
        params.put("num", num);
        params.put("channel", channel);
        params.put("currency", currency);
        params.put("is_success", isSuccess);
        params.put("amount", amount);
        AppLog.onEventV3("purchase", new JSONObject(params));
    }
}
