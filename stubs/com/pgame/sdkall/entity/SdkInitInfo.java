package com.pgame.sdkall.entity;

import android.content.Context;

/**
 * Stand-in for the channel SDK's init parameters.
 */
public class SdkInitInfo {
    public Context mCtx;

    public void setmCtx(Context ctx) {
        mCtx = ctx;
    }
}
