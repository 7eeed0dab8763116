/*
 * Pay side of a channel SDK; XdH5SDK casts its ISDK to this.
 */
package com.xd.sdk.pay;

public interface IPaySDK {
    void pay(SDKPayParams params, SDKPayListener payListener);
}
