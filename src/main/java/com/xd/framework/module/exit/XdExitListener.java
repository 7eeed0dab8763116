package com.xd.framework.module.exit;

import com.xd.sdk.login.SDKExitListener;

/**
 * The game's exit listener is the SDK's: XdH5SDK hands it to the SDK as it is.
 */
public interface XdExitListener extends SDKExitListener {
}
