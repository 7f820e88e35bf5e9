/*
 * Answers the page with a device description built by getDeviceInfo. HGameReportPlugin reuses the
 * same method for its device report.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;
import com.zenvivel.hgame.sdk.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Info：设备信息
 */
public class HGameInfoPlugin extends HGamePlugin {

    public static Map<String, Object> getDeviceInfo(Context context) {
        // A LinkedHashMap keeps insertion order, so the JSON reads model, brand, androidVersion,
        // oaid, packageName, versionName.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("androidVersion", Build.VERSION.RELEASE);
        // This keeps its initial value until the callback in CommonUtils.getDeviceOaid has stored
        // an OAID.
        info.put("oaid", CommonUtils.getOaid());
        info.put("packageName", context.getPackageName());
        info.put("versionName", MCConfig.getInstance(context).getMcVersion());
        return info;
    }

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if (!"getDeviceInfo".equals(action)) {
            return false;
        }
        postResult(callbackId, true, getDeviceInfo(getActivity()));
        return true;
    }
}
