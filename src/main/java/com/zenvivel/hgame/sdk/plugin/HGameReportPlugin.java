/*
 * Connects the page to the AppLog and GDTAction analytics SDKs. Messages start the SDKs or send
 * the device and install events. The report action sends any named event with the page's
 * parameters.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.google.gson.JsonArray;
import com.qq.gdt.action.GDTAction;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.BuildConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Report：头条、广点通上报
 */
public class HGameReportPlugin extends HGamePlugin {

    @Override
    public Object onMessage(String id, Object data) {
        Context context = getActivity().getApplicationContext();
        if ("postInitToutiao".equals(id)) {
            InitConfig config = new InitConfig(BuildConfig.TT_APP_ID, BuildConfig.TT_APP_CHANNEL);
            config.setAppName(BuildConfig.TT_APP_NAME);
            AppLog.init(context, config);
        } else if ("postInitGDT".equals(id)) {
            GDTAction.init(context, BuildConfig.GDT_APP_ID, BuildConfig.GDT_APP_KEY);
        } else if ("reportDeviceInfo".equals(id)) {
            AppLog.onEventV3("device_info", new JSONObject(HGameInfoPlugin.getDeviceInfo(context)));
        } else if ("reportInstallapp".equals(id)) {
            MCConfig mcConfig = MCConfig.getInstance(context);
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("gameId", mcConfig.getMcGameId());
            params.put("appId", mcConfig.getMcAppId());
            params.put("version", mcConfig.getMcVersion());
            AppLog.onEventV3("install_app", new JSONObject(params));
        } else {
            return null;
        }
        // A non-null return marks the message as handled, so HGamePluginManager does not pass
        // these ids on to the activity or the page.
        return true;
    }

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) throws Exception {
        if (!"report".equals(action)) {
            return false;
        }
        // args[0] is the event name and args[1] must be a JSON object, because its Gson text is
        // parsed again by org.json. For example, ["level_up",{"level":3}] sends level_up with
        // {"level":3}. A value that is not an object throws to the manager.
        AppLog.onEventV3(args.get(0).getAsString(), new JSONObject(args.get(1).toString()));
        postResult(callbackId, true, args.get(0));
        return true;
    }
}
