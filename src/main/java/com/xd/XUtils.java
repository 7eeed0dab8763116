/*
 * Holds string checks and a URL builder. getUrlWithParams turns an object into a Gson tree and
 * appends each of its fields as an encoded query parameter.
 */
package com.xd;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class XUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Appends each non-null field of params to url as a URL-encoded query parameter, in the
     * order the fields are declared.
     */
    public static String getUrlWithParams(String url, Object params) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        // Gson leaves null fields out of the tree, so they add no parameter.
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(params).getAsJsonObject().entrySet()) {
            try {
                sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
            sep = '&';
        }
        return sb.toString();
    }
}
