/*
 * Creates plugins by reflection from their entries and routes page bridge calls, messages and
 * lifecycle events to them. Page scripts call exec through HGameNative. exec moves to the UI
 * thread and finds the plugin, or creates it lazily. It answers unknown services, unknown actions
 * and exceptions with failure results. Created plugins sit in one map in creation order, and only
 * they receive messages and lifecycle calls.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonParser;
import com.zenvivel.hgame.sdk.browser.HGameInterface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建插件，把页面的调用（JS对象HGameNative）、消息和生命周期交给插件
 */
public class HGamePluginManager {

    private static final String TAG = "HGamePluginManager";

    private final HGameInterface hGameInterface;
    private final List<HGamePluginEntry> entries;
    private final Map<String, HGamePlugin> plugins = new LinkedHashMap<>();

    public HGamePluginManager(HGameInterface hGameInterface, List<HGamePluginEntry> entries) {
        this.hGameInterface = hGameInterface;
        this.entries = entries;
    }

    /**
     * Creates only the entries marked onload; the others wait for their first exec call.
     */
    public void init() {
        for (HGamePluginEntry entry : entries) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    private HGamePlugin getPlugin(String service) {
        HGamePlugin plugin = plugins.get(service);
        // The loop continues after a match. Once a plugin exists, the null check stops further
        // creation, but if construction fails, a later entry with the same service name is tried.
        for (HGamePluginEntry entry : entries) {
            if (plugin == null && entry.service.equals(service)) {
                try {
                    plugin = (HGamePlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
                    plugin.initialize(hGameInterface);
                    plugins.put(service, plugin);
                } catch (Exception e) {
                    // A failed service is not remembered, so every later call tries again. Until
                    // one succeeds, getPlugin returns null and exec answers "unknown service".
                    Log.e(TAG, "cannot create plugin " + entry.pluginClass, e);
                }
            }
        }
        return plugin;
    }

    @JavascriptInterface
    public void exec(final String service, final String action, final String callbackId, final String argsJson) {
        // Bridge calls arrive off the UI thread, so the work is posted to it and the answer comes
        // back asynchronously.
        hGameInterface.getActivity().runOnUiThread(() -> {
            HGamePlugin plugin = getPlugin(service);
            try {
                if (plugin == null) {
                    postError(callbackId, "unknown service: " + service);
                } else if (!plugin.execute(action, JsonParser.parseString(argsJson).getAsJsonArray(), callbackId)) {
                    postError(callbackId, "unknown action: " + service + "." + action);
                }
            } catch (Exception e) {
                Log.e(TAG, service + "." + action + " failed", e);
                postError(callbackId, service + "." + action + " failed: " + e);
            }
        });
    }

    private void postError(String callbackId, String message) {
        hGameInterface.onPostResult(callbackId, new HGamePluginResult(false, message));
    }

    /**
     * @return 处理了消息的插件的返回值，都不处理时为Activity的onMessage
     */
    public Object postMessage(String id, Object data) {
        Object taken = null;
        // Every created plugin sees every message. If several return non-null, the last one in
        // creation order wins.
        for (HGamePlugin plugin : plugins.values()) {
            Object result = plugin.onMessage(id, data);
            if (result != null) {
                taken = result;
            }
        }
        // The activity gets the message only when no plugin took it. If both give null,
        // HGameWebView sends the message to the page.
        return taken != null ? taken : hGameInterface.onMessage(id, data);
    }

    public void onResume() {
        for (HGamePlugin plugin : plugins.values()) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (HGamePlugin plugin : plugins.values()) {
            plugin.onPause();
        }
    }

    public void onDestroy() {
        for (HGamePlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (HGamePlugin plugin : plugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
