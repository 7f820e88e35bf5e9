/*
 * Lets the page read the game configuration as one JSON object, or change the app id, platform
 * name or index URL on the MCConfig from getInstance.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MC：读取、修改游戏配置
 */
public class HGameMCPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        MCConfig config = MCConfig.getInstance(getActivity());
        switch (action) {
            case "getConfig":
                // The ordered map keeps the JSON keys in this list's order. getConfig answers and
                // returns here, skipping the shared echo below.
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("game", config.getMcGame());
                json.put("name", config.getMcName());
                json.put("version", config.getMcVersion());
                json.put("versionCode", config.getMcVersionCode());
                json.put("gameId", config.getMcGameId());
                json.put("appId", config.getMcAppId());
                json.put("indexUrl", config.getMcIndexUrl());
                json.put("pt", config.getMcPtName());
                json.put("thirdPt", config.getMcThirdPt());
                json.put("orientation", config.getMcOrientation());
                json.put("flag", config.getMcFlag());
                json.put("extApk", config.isMcExtAPK());
                json.put("gameCenter", config.isGameCenter());
                postResult(callbackId, true, json);
                return true;
            case "setAppId":
                // Each setter reads args[0] as a string. With "[]" this throws, and the manager
                // reports it as "MC.setAppId failed".
                config.setMcAppId(args.get(0).getAsString());
                break;
            case "setPtName":
                config.setMcPtName(args.get(0).getAsString());
                break;
            case "setIndexUrl":
                config.setMcIndexUrl(args.get(0).getAsString());
                break;
            default:
                return false;
        }
        postResult(callbackId, true, args.get(0));
        return true;
    }
}
