/*
 * Base for Robolectric tests that start MainActivity from an Intent and drive the page's
 * JavaScript bridge. launch must run first, because page, exec and closes all read the activity it
 * stores. exec passes a call to the object registered as HGameNative and returns the script last
 * evaluated in the web view, which assertAnswer checks against the HGame.onPostResult form.
 */
package com.zenvivel.hgame.sdk;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;

import com.zenvivel.hgame.MainActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does and plays the game page: calls HGameNative, reads what the web view ran.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HGameTestCase {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void launch(Intent intent) {
        // setup() runs the activity through its start-up lifecycle, so the web view exists before
        // page() is called.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    protected ShadowWebView page() {
        // The first child is taken as the X5 web view; its getView() gives the Android WebView
        // whose shadow records interfaces and evaluated scripts.
        View x5 = activity.appView.getMainContentView().getChildAt(0);
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /** the page's call; returns the script that came back to the page */
    protected String exec(String service, String action, String callbackId, String argsJson) {
        ((HGamePluginManager) page().getJavascriptInterface("HGameNative")).exec(service, action, callbackId, argsJson);
        // If the call evaluated nothing, this is whatever an earlier step left.
        return page().getLastEvaluatedJavascript();
    }

    protected static void assertAnswer(String script, String callbackId, boolean ok, String part) {
        // For callbackId "cb1" and ok true the script must begin HGame.onPostResult("cb1",true,
        // and the script itself is the failure message.
        assertTrue(script, script.startsWith("HGame.onPostResult(\"" + callbackId + "\"," + ok + ",") && script.contains(part));
    }

    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(log -> text.append(log.msg).append('\n'));
        return text.toString();
    }

    /** runs what closes the app, with System.exit stopped; true when the activity finished and the process was killed */
    protected boolean closes(Runnable close) {
        // The empty checkPermission lets every other check pass, including the later reset to
        // null, so only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            close.run();
        } catch (SecurityException exited) {
            // System.exit was reached
        } finally {
            // Runs even if close throws something else, so later tests run without this manager.
            System.setSecurityManager(null);
        }
        return activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid());
    }
}
