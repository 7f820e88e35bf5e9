/*
 * Builds the X5 kind of HGameWebView around a new X5 WebView for the factory's activity. When
 * asked for an invalid core, it first tells the X5 SDK to use the system engine.
 */
package com.zenvivel.hgame.sdk.browser.x5webview;

import android.app.Activity;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;

public class HGameX5ViewFactory extends HGameBaseFactory {

    public HGameX5ViewFactory(Activity activity) {
        super(activity);
    }

    /**
     * @param isInvalidCoreType true时不用X5内核，强制使用系统内核
     */
    @Override
    public HGameWebView createWebView(HGameCoreType coreType, boolean isInvalidCoreType) {
        if (isInvalidCoreType) {
            // This runs before the WebView below is constructed, so that view is created after the
            // switch.
            QbSdk.forceSysWebView();
        }
        return new HGameX5WebView(new WebView(activity));
    }
}
