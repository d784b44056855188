package com.velnoria.jianzhong;

/**
 * Callback that Unity's scripts implement and hand in with BaseActivity.SetUsdk. The first
 * argument is always an EventsKey ordinal.
 */
public interface Usdk {
    void Send2UnityEmpty(int key);

    void Send2UnityTwo(int key, String arg1, String arg2);
}
