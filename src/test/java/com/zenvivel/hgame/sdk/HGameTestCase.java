package com.zenvivel.hgame.sdk;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvivel.hgame.MainActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does and plays the game page: calls HGameNative, reads what the web view ran.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HGameTestCase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    protected ShadowWebView page() {
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) activity.appView.getMainContentView().getChildAt(0);
        return shadowOf((WebView) x5.getView());
    }

    /** the page's call; returns the script that came back to the page */
    protected String exec(String service, String action, String callbackId, String argsJson) {
        ((HGamePluginManager) page().getJavascriptInterface("HGameNative")).exec(service, action, callbackId, argsJson);
        return page().getLastEvaluatedJavascript();
    }
}
