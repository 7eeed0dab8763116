/*
 * Hears whether a channel SDK's init succeeded, or why it failed.
 */
package com.xd.framework;

import com.xd.result.ErrorMsg;

public interface XdInitListener {
    void onSucceed();

    void onFail(ErrorMsg e);
}
