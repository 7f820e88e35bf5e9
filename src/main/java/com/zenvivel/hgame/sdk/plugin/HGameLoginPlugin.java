/*
 * Starts logins for the page. For WeChat the callback id rides in the request state and the answer
 * arrives later through WXEntryActivity, so only a failure to send is answered here. For QQ the
 * given URL is opened in a browser and answered at once.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.jdxz.wxapi.WXEntryActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

/**
 * Login：微信登陆（结果由WXEntryActivity返回）、QQ登陆（浏览器登陆后通过scheme回到游戏）
 */
public class HGameLoginPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if ("wxLogin".equals(action)) {
            MCConfig config = MCConfig.getInstance(getActivity());
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = callbackId;
            String error = WXEntryActivity.sendReq(getActivity(), config.isEnableWXLogin(), config.getWXLoginID(), req);
            if (error != null) {
                postResult(callbackId, false, error);
            }
        } else if ("qqLogin".equals(action)) {
            // args[0] must be the login URL string. A missing or non-string value throws, and the
            // plugin manager answers with a failure.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.get(0).getAsString())));
            postResult(callbackId, true, args.get(0));
        } else {
            return false;
        }
        return true;
    }
}
