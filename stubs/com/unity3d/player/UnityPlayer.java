// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: it holds the activity
// that Unity sets and logs each message sent to a Unity object, so a run shows what Unity receives.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(\"" + message + "\")");
    }
}
