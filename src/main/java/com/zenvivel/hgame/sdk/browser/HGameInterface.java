/*
 * Callbacks the web layer and plugins use to reach the hosting activity: page messages, reload,
 * closing the game and delivering plugin results to the page.
 */
package com.zenvivel.hgame.sdk.browser;

import android.app.Activity;

import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

public interface HGameInterface {

    Activity getActivity();

    /**
     * @return 非null表示已处理，消息不再发给页面
     */
    Object onMessage(String id, Object data);

    void onReload();

    void onCloseApp();

    void onPostResult(String callbackId, HGamePluginResult result);
}
