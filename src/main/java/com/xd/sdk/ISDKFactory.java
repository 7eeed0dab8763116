package com.xd.sdk;

/**
 * Creates a channel SDK. XdH5SDK creates the factory named by "sdk_factory" in xdConfig.properties.
 */
public interface ISDKFactory {
    ISDK createSDK();
}
