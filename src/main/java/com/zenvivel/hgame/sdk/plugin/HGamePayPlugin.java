/*
 * Turns an order the page supplies into a WeChat PayReq and sends it. The callback id travels in
 * extData so WXPayEntryActivity can answer it, and only a failure to send is answered here.
 */
package com.zenvivel.hgame.sdk.plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.jdxz.wxapi.WXEntryActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

/**
 * Pay：微信支付，结果由WXPayEntryActivity返回
 */
public class HGamePayPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if (!"wxPay".equals(action)) {
            return false;
        }
        MCConfig config = MCConfig.getInstance(getActivity());
        // All six order fields are read before the settings check. A missing field therefore
        // throws, and the manager reports a failure, even when payment is disabled.
        JsonObject order = args.get(0).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = config.getWXPayID();
        req.partnerId = order.get("partnerId").getAsString();
        req.prepayId = order.get("prepayId").getAsString();
        req.nonceStr = order.get("nonceStr").getAsString();
        req.timeStamp = order.get("timeStamp").getAsString();
        req.packageValue = order.get("package").getAsString();
        req.sign = order.get("sign").getAsString();
        req.extData = callbackId;
        String error = WXEntryActivity.sendReq(getActivity(), config.isEnableWXPay(), req.appId, req);
        if (error != null) {
            postResult(callbackId, false, error);
        }
        return true;
    }
}
