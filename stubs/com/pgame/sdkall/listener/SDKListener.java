package com.pgame.sdkall.listener;

/**
 * Stand-in for the channel SDK's callback: QYManager answers each call through it, with 0 for
 * success.
 */
public interface SDKListener {
    void onInit(int code);

    void onLogin(Object info, int code);

    void onPay(int code);

    void onLogout(int code);

    void onExit(int code);
}
