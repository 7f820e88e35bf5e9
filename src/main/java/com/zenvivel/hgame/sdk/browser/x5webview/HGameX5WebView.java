/*
 * Adapts an X5 WebView to HGameWebView. It forwards loading, reload, the script bridge and
 * evaluation to the view, and pairs the view's own resume, pause and destroy with the plugin
 * lifecycle.
 */
package com.zenvivel.hgame.sdk.browser.x5webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;

public class HGameX5WebView extends HGameWebView {

    private final WebView webView;

    public HGameX5WebView(WebView webView) {
        super(webView.getContext(), webView);
        this.webView = webView;
        // JavaScript must be on for the HGameNative bridge and the HGame.* calls to work. DOM
        // storage lets the page keep its local data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onReload() {
        webView.reload();
    }

    @Override
    protected void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    protected void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void resume() {
        // The view resumes before the plugins do.
        webView.onResume();
        super.resume();
    }

    @Override
    public void pause() {
        webView.onPause();
        super.pause();
    }

    @Override
    public void destroy() {
        // On destroy the plugins go first, so their onDestroy runs while the view still exists.
        super.destroy();
        webView.destroy();
    }
}
