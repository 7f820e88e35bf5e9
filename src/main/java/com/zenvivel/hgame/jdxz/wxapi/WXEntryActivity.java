/*
 * Bridges WeChat login and payment answers back to the page callbacks that are waiting for them.
 * Plugins call sendReq and carry the page callback id inside the request: in state for login, in
 * extData for payment. WeChat then starts this activity, and handleIntent hands the answer to
 * onResp. onResp posts it under that same id to the game activity held by HGameSDKAndroid and then
 * finishes.
 */
package com.zenvivel.hgame.jdxz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.HGameBaseActivity;
import com.zenvivel.hgame.sdk.HGameSDKAndroid;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;

/**
 * 微信登陆的回调页：把微信的结果交给发起请求时页面的callback
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 发请求给微信
     *
     * @return 不能发送时的错误，已发送时为null
     */
    public static String sendReq(Context context, boolean enabled, String appId, BaseReq req) {
        // The checks run in order: the settings switch, then the installed app, then registration
        // and sending. The page sees the text of the first check that fails.
        if (!enabled) {
            return "WeChat is not enabled in the game settings";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            return "WeChat is not installed";
        }
        // The && short-circuits, so if registration fails the request is never sent.
        return api.registerApp(appId) && api.sendReq(req) ? null : "WeChat did not take the request";
    }

    protected String getAppId() {
        return MCConfig.getInstance(this).getWXLoginID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent WeChat does not recognise would never reach onReq or onResp, so the activity
        // finishes here instead of staying open.
        if (!WXAPIFactory.createWXAPI(this, getAppId(), true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean auth = resp instanceof SendAuth.Resp;
        // Any response that is not a login response is read as a payment response.
        String callbackId = auth ? ((SendAuth.Resp) resp).state : ((PayResp) resp).extData;
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        // For example, a cancelled payment with errCode -2 gives ok false and a message starting
        // "WeChat answered -2". A success gives the login code or "paid".
        Object message = !ok ? "WeChat answered " + resp.errCode + " " + resp.errStr
                : auth ? ((SendAuth.Resp) resp).code : "paid";
        HGameBaseActivity activity = HGameSDKAndroid.getHGameActivity();
        // With no game activity registered the answer is dropped, but the activity still finishes.
        if (activity != null) {
            activity.onPostResult(callbackId, new HGamePluginResult(ok, message));
        }
        finish();
    }
}
