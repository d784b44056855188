package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player's activity, which the Unity engine supplies in a real build. It
 * shows nothing: it only lets the project's activities run without the engine.
 */
public class UnityPlayerActivity extends Activity {
}
