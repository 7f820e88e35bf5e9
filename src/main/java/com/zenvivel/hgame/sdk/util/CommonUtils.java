/*
 * Obtains the device OAID through MdidSdkHelper and keeps it in a static field for device info.
 */
package com.zenvivel.hgame.sdk.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    private static String sOaid = "";

    /**
     * 向设备的OAID服务（MSA）获取OAID，结果保存给插件使用
     */
    public static void getDeviceOaid(Context context) {
        // The OAID arrives in this callback, possibly after the method returns. Until then, or
        // when the device is unsupported, getOaid keeps returning the initial value.
        int code = MdidSdkHelper.InitSdk(context.getApplicationContext(), true, (isSupport, supplier) -> {
            if (isSupport && supplier != null) {
                sOaid = supplier.getOAID();
            }
        });
        Log.d(TAG, "oaid init code " + code);
    }

    /**
     * @return 设备不支持时为空
     */
    public static String getOaid() {
        return sOaid;
    }
}
