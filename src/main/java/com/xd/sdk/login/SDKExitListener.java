/*
 * Called by the SDK's exit flow once the game may close.
 */
package com.xd.sdk.login;

public interface SDKExitListener {
    void onGameExit();
}
