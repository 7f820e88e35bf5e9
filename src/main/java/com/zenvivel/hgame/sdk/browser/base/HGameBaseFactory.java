/*
 * Base for factories that wrap a browser engine's view in an HGameWebView for the activity given
 * at construction. The enum names the engines a caller may ask for.
 */
package com.zenvivel.hgame.sdk.browser.base;

import android.app.Activity;

public abstract class HGameBaseFactory {

    public enum HGameCoreType {
        SYSTEM_WEB_VIEW, XWALK_WEB_VIEW, X5_WEB_VIEW
    }

    protected final Activity activity;

    protected HGameBaseFactory(Activity activity) {
        this.activity = activity;
    }

    public abstract HGameWebView createWebView(HGameCoreType coreType, boolean isInvalidCoreType);
}
