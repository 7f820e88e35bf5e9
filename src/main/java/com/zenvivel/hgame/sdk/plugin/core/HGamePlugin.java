/*
 * Base class for plugins. HGamePluginManager creates each plugin, calls initialize with the host
 * interface, then routes page calls to execute and routes messages and lifecycle events to the
 * hooks, which do nothing by default. postResult wraps an answer in an HGamePluginResult for the
 * page.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.sdk.browser.HGameInterface;

/**
 * 插件基类
 */
public abstract class HGamePlugin {

    /**
     * This is null until initialize runs, so getActivity and postResult work only after that.
     */
    protected HGameInterface hGameInterface;

    public void initialize(HGameInterface hGameInterface) {
        this.hGameInterface = hGameInterface;
    }

    protected Activity getActivity() {
        return hGameInterface.getActivity();
    }

    /**
     * 在UI线程执行页面的调用，结果用postResult返回
     *
     * @return 不认识action时返回false
     */
    public abstract boolean execute(String action, JsonArray args, String callbackId) throws Exception;

    protected void postResult(String callbackId, boolean ok, Object message) {
        hGameInterface.onPostResult(callbackId, new HGamePluginResult(ok, message));
    }

    /**
     * @return 非null表示已处理
     */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
