/*
 * Robolectric tests of the base game activity after a plain launch. They cover window flags and
 * the splash, the bridge's error answers, key handling, lifecycle forwarding, the QQ login return
 * and the MCConfig values from the build.
 */
package com.zenvivel.hgame.sdk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenvivel.hgame.BuildConfig;
import com.zenvivel.hgame.MCConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class HGameBaseActivityTest extends HGameTestCase {

    @Before
    public void setUp() {
        launch(null);
    }

    @Test
    public void launchShowsTheIndexUrlFullScreenAndStartsTheReports() {
        int flags = activity.getWindow().getAttributes().flags;
        // The game must run full screen and keep the screen on.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        FrameLayout root = (FrameLayout) activity.appView.getMainContentView().getParent();
        assertEquals(0xFF000000, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(1, root.getChildCount()); // the splash is taken away once the page loads
        assertNotEquals(0, activity.getResources().getIdentifier("load_page", "drawable", activity.getPackageName()));
        // Launch loads the build's index URL, initialises AppLog and sends both the device and the
        // install events.
        assertEquals(BuildConfig.INDEX_URL, page().getLastLoadedUrl());
        String appLog = logs("AppLog");
        assertTrue(appLog, appLog.contains("event device_info {") && appLog.contains("event install_app {\"gameId\":\"100665\"")
                && appLog.contains("init YOUR_TT_APP_ID jiandangxianzong"));
    }

    @Test
    public void bridgeAnswersUnknownAndFailingCallsWithErrors() {
        // An unknown service, an unknown action and a setter called with no arguments each come
        // back as failure results for their callback.
        assertEquals("HGame.onPostResult(\"7\",false,\"unknown service: Nope\")", exec("Nope", "x", "7", "[]"));
        assertEquals("HGame.onPostResult(\"8\",false,\"unknown action: App.x\")", exec("App", "x", "8", "[]"));
        assertAnswer(exec("MC", "setAppId", "9", "[]"), "9", false, "MC.setAppId failed");
    }

    private void key(int keyCode) {
        // Feeds a key press straight to the activity's onKeyDown.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void keysReachThePageAndBackTwiceCloses() {
        key(KeyEvent.KEYCODE_MENU);
        // Menu reaches the page with null data, and volume up with "up".
        assertEquals("HGame.onMessage(\"menuButton\",null)", page().getLastEvaluatedJavascript());
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("HGame.onMessage(\"volumeButton\",\"up\")", page().getLastEvaluatedJavascript());
        key(KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast; the second closes the game.
        assertEquals("再按一次关闭游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(closes(() -> key(KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void lifecycleReachesTheWebViewAndAppLog() {
        ShadowWebView page = page();
        // The WebView follows resume, pause and destroy, and AppLog records MainActivity's resume
        // and pause.
        assertTrue(page.wasOnResumeCalled());
        controller.pause();
        assertTrue(page.wasOnPauseCalled());
        assertTrue(logs("AppLog").contains("onResume MainActivity\nonPause MainActivity"));
        controller.stop().destroy();
        assertTrue(page.wasDestroyCalled());
    }

    @Test
    public void qqLoginReturnReloadsTheGame() {
        // A return URI with host a.example leaves the index page loaded. One with the
        // gc.gameportal.example host loads the same host, path and query over https.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hdglccs://a.example/p")));
        assertEquals(BuildConfig.INDEX_URL, page().getLastLoadedUrl());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hdglccs://gc.gameportal.example/p?q=1")));
        assertEquals("https://gc.gameportal.example/p?q=1", page().getLastLoadedUrl());
    }

    @Test
    public void mcConfigAnswersFromTheBuildSettings() {
        // A new MCConfig must report the login ids, QQ scheme, disabled features and version code
        // set for this build.
        MCConfig config = new MCConfig(activity);
        assertEquals("YOUR_WX_APP_ID", config.getWXLoginID());
        assertEquals("YOUR_WX_APP_KEY", config.getWXLoginKey());
        assertEquals("hdglccs", config.getQQLoginScheme());
        assertFalse(config.isEnableWXPay() || config.isEnableQQShare() || config.isEnableUmengPush() || config.isGameCenter());
        assertEquals("", config.getWXPayID());
        assertEquals("1", config.getMcVersionCode());
    }
}
