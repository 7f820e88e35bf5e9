/*
 * Robolectric tests that drive each plugin through the page bridge and check the JavaScript answer
 * sent to the page. They also check that the WeChat callback activities deliver answers to the
 * waiting callbacks.
 */
package com.zenvivel.hgame.sdk;

import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvivel.hgame.BuildConfig;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.jdxz.wxapi.WXEntryActivity;
import com.zenvivel.hgame.jdxz.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HGamePluginsTest extends HGameTestCase {

    @Before
    public void setUp() {
        launch(null);
    }

    @Test
    public void appReloadsAndCloses() {
        exec("App", "reload", "1", "[]");
        // reload reaches the WebView once, and closeApp finishes the activity.
        assertEquals(1, page().getReloadInvocations());
        assertTrue(closes(() -> exec("App", "closeApp", "2", "[]")));
    }

    @Test
    public void mcAnswersAndChangesTheConfig() {
        assertAnswer(exec("MC", "getConfig", "3", "[]"), "3", true, "\"version\":\"1.0.0\",\"versionCode\":\"1\"");
        // The same answer also carries the flag field, checked on the last script the page
        // received.
        assertAnswer(page().getLastEvaluatedJavascript(), "3", true, "\"flag\":\"single_game\"");
        exec("MC", "setIndexUrl", "4", "[\"https://b.example/\"]");
        try {
            assertAnswer(exec("MC", "getConfig", "5", "[]"), "5", true, "\"indexUrl\":\"https://b.example/\"");
        } finally {
            // setIndexUrl changes the shared config, so the build URL is restored even if the
            // check fails, keeping other tests on the normal index page.
            MCConfig.getInstance(activity).setMcIndexUrl(BuildConfig.INDEX_URL);
        }
    }

    @Test
    public void infoAnswersTheDevice() {
        // The keys come in the fixed map order, and the OAID still holds its initial value.
        assertAnswer(exec("Info", "getDeviceInfo", "6", "[]"), "6", true,
                "{\"model\":\"robolectric\",\"brand\":\"robolectric\",\"androidVersion\":\"15\",\"oaid\":\"\","
                        + "\"packageName\":\"com.zenvivel.hgame.jdxz\",\"versionName\":\"1.0.0\"}");
    }

    @Test
    public void disabledOrMissingServicesAnswerErrors() {
        assertAnswer(exec("Share", "qqShare", "7", "[\"t\",\"https://s.example/\"]"), "7", false, "QQ share is not enabled");
        // Share and pay fail on their settings switches, login fails because the WeChat app is
        // absent, and SSO login fails because there are no launcher extras.
        assertAnswer(exec("Login", "wxLogin", "8", "[]"), "8", false, "WeChat is not installed");
        assertAnswer(exec("Pay", "wxPay", "9", "[{\"partnerId\":\"p\",\"prepayId\":\"w\",\"nonceStr\":\"n\","
                + "\"timeStamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}]"), "9", false, "WeChat is not enabled");
        assertAnswer(exec("SSOLogin", "getLoginInfo", "10", "[]"), "10", false, "no login");
    }

    @Test
    public void ssoLoginAnswersTheLauncherExtras() {
        // After relaunching with a token extra, that token comes back as the login info.
        launch(new Intent().putExtra("token", "t1"));
        assertAnswer(exec("SSOLogin", "getLoginInfo", "11", "[]"), "11", true, "{\"token\":\"t1\"}");
    }

    @Test
    public void shortCutPinsTheGame() {
        // The pinned shortcut is labelled with the configured game name, which is also the answer.
        assertAnswer(exec("ShortCut", "addShortCut", "12", "[]"), "12", true, "剑荡仙踪h5");
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        assertEquals("剑荡仙踪h5", manager.getPinnedShortcuts().get(0).getShortLabel().toString());
    }

    @Test
    public void qqLoginOpensTheBrowser() {
        // The answer echoes the URL, and a VIEW intent for that URL is started.
        assertAnswer(exec("Login", "qqLogin", "13", "[\"https://q.example/login\"]"), "13", true, "q.example");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://q.example/login", view.getDataString());
    }

    @Test
    public void weChatAnswersReachTheWaitingCallback() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "abc";
        login.state = "14";
        // The entry activities are created directly and handed responses. Each answer reaches the
        // page under the callback id carried in state or extData.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(login);
        assertEquals("HGame.onPostResult(\"14\",true,\"abc\")", page().getLastEvaluatedJavascript());
        PayResp pay = new PayResp();
        pay.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        pay.extData = "15";
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(pay);
        // A cancelled payment, errCode -2, is answered as a failure naming that code.
        assertAnswer(page().getLastEvaluatedJavascript(), "15", false, "WeChat answered -2");
    }

    @Test
    public void reportSendsThePageEvent() {
        assertAnswer(exec("Report", "report", "16", "[\"level_up\",{\"level\":3}]"), "16", true, "level_up");
        // The page's event name and parameters reach AppLog unchanged.
        assertTrue(logs("AppLog").contains("event level_up {\"level\":3}"));
    }
}
