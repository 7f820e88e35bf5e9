/*
 * Wraps an engine WebView and places it at full size inside a LinearLayout. It exposes an
 * HGamePluginManager to page scripts as the HGameNative object. It sends messages and plugin
 * results into the page by evaluating HGame.onMessage and HGame.onPostResult calls. Subclasses
 * supply loading, reload, bridge registration and script evaluation. initPlugins must run before
 * postMessage or any lifecycle method, because those use mPluginManager.
 */
package com.zenvivel.hgame.sdk.browser.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zenvivel.hgame.sdk.browser.HGameInterface;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginEntry;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginManager;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

import java.util.List;

/**
 * 各内核WebView的公共部分：插件管理与页面消息
 */
public abstract class HGameWebView {

    private static final Gson GSON = new Gson();

    /**
     * This is null until initPlugins runs, and initPlugins creates no plugins itself;
     * HGamePluginManager.init creates the onload ones.
     */
    public HGamePluginManager mPluginManager;
    private final LinearLayout mainContentView;

    protected HGameWebView(Context context, View view) {
        mainContentView = new LinearLayout(context);
        mainContentView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getMainContentView() {
        return mainContentView;
    }

    public void initPlugins(HGameInterface hGameInterface, List<HGamePluginEntry> entries) {
        mPluginManager = new HGamePluginManager(hGameInterface, entries);
        addJavascriptInterface(mPluginManager, "HGameNative");
    }

    public abstract void loadUrl(String url);

    public abstract void onReload();

    protected abstract void addJavascriptInterface(Object object, String name);

    protected abstract void evaluateJavascript(String script);

    /**
     * 先交给插件，没有插件处理的消息再发给页面
     */
    public void postMessage(String id, Object data) {
        if (mPluginManager.postMessage(id, data) == null) {
            // Gson turns both arguments into JSON literals. For example, "volumeButton" with "up"
            // becomes HGame.onMessage("volumeButton","up"), and null data becomes null.
            evaluateJavascript("HGame.onMessage(" + GSON.toJson(id) + "," + GSON.toJson(data) + ")");
        }
    }

    public void onPostResult(String callbackId, HGamePluginResult result) {
        // The message is already JSON from HGamePluginResult, so it is inserted unchanged. For
        // example, callback "14", ok true and message abc give
        // HGame.onPostResult("14",true,"abc").
        evaluateJavascript("HGame.onPostResult(" + GSON.toJson(callbackId) + "," + result.isOk() + ","
                + result.getMessage() + ")");
    }

    public void resume() {
        mPluginManager.onResume();
    }

    public void pause() {
        mPluginManager.onPause();
    }

    public void destroy() {
        mPluginManager.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mPluginManager.onActivityResult(requestCode, resultCode, intent);
    }
}
