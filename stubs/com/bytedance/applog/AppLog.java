package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for ByteDance's AppLog analytics SDK, which no registry serves: logs what it is given (tag AppLog).
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config.appId + " " + config.channel + " " + config.appName);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "event " + event + " " + params);
    }
}
