/*
 * Holds a plugin's answer for the page. Gson turns the message into JSON at construction, so a
 * string abc is stored as "abc" and null as null.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import com.google.gson.Gson;

/**
 * 插件返回给页面的结果，message为JSON
 */
public class HGamePluginResult {

    private final boolean ok;
    private final String message;

    public HGamePluginResult(boolean ok, Object message) {
        this.ok = ok;
        this.message = new Gson().toJson(message);
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
