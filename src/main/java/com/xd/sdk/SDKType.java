package com.xd.sdk;

/**
 * The channel SDKs that XdH5SDK can run.
 */
public enum SDKType {
    CHITU
}
