/*
 * Holds one static reference to the current game activity so plugins and the WeChat callback
 * activities can reach it. The reference is null until initWithHGameActivity runs, and
 * getHGameQQScheme needs it set because it uses it as context.
 */
package com.zenvivel.hgame.sdk;

import com.zenvivel.hgame.MCConfig;

/**
 * 保存当前游戏Activity，供插件与回调页面使用
 */
public class HGameSDKAndroid {

    private static HGameBaseActivity hGameActivity;

    public static void initWithHGameActivity(HGameBaseActivity activity) {
        hGameActivity = activity;
    }

    public static HGameBaseActivity getHGameActivity() {
        return hGameActivity;
    }

    public static String getHGameQQScheme() {
        return MCConfig.getInstance(hGameActivity).getQQLoginScheme();
    }
}
