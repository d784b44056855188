package com.pgame.sdkall.entity;

/**
 * Stand-in for the channel SDK's login result.
 */
public class CallbackInfo {
    public String userId;
    public String platformId;
    public long timestamp;
    public String sign;
}
