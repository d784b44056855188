package com.velnoria.jianzhong;

/**
 * Events sent to Unity through Usdk, by ordinal.
 */
public enum EventsKey {
    SDK_INIT_OK,
    SDK_INIT_NG,
    LOGIN_OK,
    LOGIN_NG,
    LOGOUT_OK,
    SYSTEM_BACK_BTN_PRESSED,
    SYSTEM_BACK_BTN_PRESSED_CANCELED,
    CHECKDEVICELEFTSIZE,
    RECORD_AUDIO
}
