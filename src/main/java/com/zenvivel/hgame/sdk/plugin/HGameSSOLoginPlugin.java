/*
 * Gives the page the login data that a launching app put in the start intent's extras, when the
 * game runs as an external APK.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SSOLogin：以外部APK启动时，启动方在intent的extras中传入的登陆信息
 */
public class HGameSSOLoginPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if (!"getLoginInfo".equals(action)) {
            return false;
        }
        Bundle extras = getActivity().getIntent().getExtras();
        // Not being an external APK, having no extras, and having an empty bundle all give the
        // same failure.
        if (!MCConfig.getInstance(getActivity()).isMcExtAPK() || extras == null || extras.isEmpty()) {
            postResult(callbackId, false, "the launcher passed no login");
        } else {
            Map<String, String> login = new LinkedHashMap<>();
            for (String key : extras.keySet()) {
                // Each extra becomes a string through String.valueOf. A token extra t1 yields
                // {"token":"t1"}, and a null value becomes "null".
                login.put(key, String.valueOf(extras.get(key)));
            }
            postResult(callbackId, true, login);
        }
        return true;
    }
}
