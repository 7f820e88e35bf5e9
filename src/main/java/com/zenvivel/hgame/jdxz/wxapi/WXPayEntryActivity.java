/*
 * Handles WeChat answers exactly as WXEntryActivity does, but registers with the payment app id
 * instead of the login id.
 */
package com.zenvivel.hgame.jdxz.wxapi;

import com.zenvivel.hgame.MCConfig;

/**
 * 微信支付的回调页
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    protected String getAppId() {
        return MCConfig.getInstance(this).getWXPayID();
    }
}
