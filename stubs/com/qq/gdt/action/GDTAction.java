package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent's GDT user action SDK, which no registry serves: logs what it is given (tag GDTAction).
 */
public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction", "init " + userActionSetId);
    }
}
