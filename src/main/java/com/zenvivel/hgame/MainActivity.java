/*
 * Launch activity: after the base activity's onCreate runs, it loads the game's index URL from
 * MCConfig and asks for the X5 WebView core.
 */
package com.zenvivel.hgame;

import android.os.Bundle;

import com.zenvivel.hgame.sdk.HGameBaseActivity;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory.HGameCoreType;

/**
 * 启动页：加载游戏首页
 */
public class MainActivity extends HGameBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(MCConfig.getInstance(this).getMcIndexUrl(), HGameCoreType.X5_WEB_VIEW, false);
    }
}
