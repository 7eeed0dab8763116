/*
 * Factory whose createSDK builds a new XChituSDK tagged SDKType.CHITU on every call, never reusing
 * one.
 */
package com.sdk.chitu;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

/**
 * 创建chitu sdk
 */
public class XChituSDKFactory implements ISDKFactory {

    @Override
    public ISDK createSDK() {
        return new XChituSDK(SDKType.CHITU);
    }
}
