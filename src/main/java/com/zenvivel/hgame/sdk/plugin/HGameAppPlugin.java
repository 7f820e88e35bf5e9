/*
 * Passes page requests to reload the page or close the game on to the host interface. Neither
 * action posts a result to the callback.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

/**
 * App：重新加载页面、关闭游戏
 */
public class HGameAppPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if ("reload".equals(action)) {
            hGameInterface.onReload();
        } else if ("closeApp".equals(action)) {
            hGameInterface.onCloseApp();
        } else {
            return false;
        }
        return true;
    }
}
