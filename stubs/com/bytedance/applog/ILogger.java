/*
 * Replacement for the AppLog analytics SDK (not served here): the logger an app may hand to it.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
