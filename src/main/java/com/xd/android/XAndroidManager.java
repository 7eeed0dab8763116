/*
 * Lazily created singleton that posts runnables to a main-looper Handler. Work is always queued,
 * never run inline, even when the caller is already on the main thread.
 */
package com.xd.android;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs SDK work on the main thread.
 */
public class XAndroidManager {
    private static XAndroidManager ins;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static XAndroidManager getIns() {
        if (ins == null) {
            ins = new XAndroidManager();
        }
        return ins;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
