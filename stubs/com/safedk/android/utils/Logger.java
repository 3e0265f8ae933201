// Stand-in for the SafeDK ad-monitoring SDK's Logger, which is not rebuilt here: it only logs.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
