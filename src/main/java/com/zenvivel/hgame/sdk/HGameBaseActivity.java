/*
 * Hosts an H5 game in a web view built by the X5 factory and routes messages between the page and
 * native plugins. onCreate builds the fixed plugin table, links this activity to HGameSDKAndroid,
 * sets fullscreen and keep-screen-on flags and requests the device OAID. The first loadUrl or
 * postMessage call creates the web view, its plugin manager and a root layout with a splash image;
 * until then appView is null, so most forwarding methods check it first. Lifecycle, key,
 * activity-result and new-intent events are then passed into appView, and a matching deep link
 * reloads the game page.
 */
package com.zenvivel.hgame.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.browser.HGameInterface;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory;
import com.zenvivel.hgame.sdk.browser.base.HGameBaseFactory.HGameCoreType;
import com.zenvivel.hgame.sdk.browser.base.HGameWebView;
import com.zenvivel.hgame.sdk.browser.x5webview.HGameX5ViewFactory;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginEntry;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginResult;
import com.zenvivel.hgame.sdk.util.CommonUtils;

import java.util.ArrayList;

public class HGameBaseActivity extends Activity implements HGameInterface {

    /**
     * Handler message code that removes the splash.
     */
    private static final int DISMISS_SPLASH = 100;

    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity; its only
     * job is the delayed splash removal.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS_SPLASH) {
                dismissSplashView();
            }
        }
    };

    /**
     * Stays null until init creates it from loadUrl or postMessage.
     */
    protected HGameWebView appView;
    /**
     * Created in createViews; holds the web content with the splash stacked on top.
     */
    private FrameLayout root;

    private ImageView mSplashImageView;
    /**
     * Lets dismissSplashView run its removal once, so a second call from the timer or loadUrl does
     * nothing.
     */
    private boolean mSplashShowing = false;

    protected ArrayList<HGamePluginEntry> pluginEntries;
    /**
     * Time of the last back press that showed the exit toast; used by onKeyDown for the
     * double-press exit.
     */
    private long mLastClickTime;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置插件配置
        loadConfig();
        //设置关联
        HGameSDKAndroid.initWithHGameActivity(HGameBaseActivity.this);
        // requestFeature has to come before any setContentView, which is why content is set only
        // later in createViews.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //尝试下获取OAID
        CommonUtils.getDeviceOaid(this);
    }

    /**
     * The table must exist before init, which passes it to appView.initPlugins; each entry pairs a
     * plugin name with the class to load.
     */
    private void loadConfig() {
        //目前默认支持插件总表
        pluginEntries = new ArrayList<>();
        pluginEntries.add(new HGamePluginEntry("App", "com.zenvivel.hgame.sdk.plugin.HGameAppPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Pay", "com.zenvivel.hgame.sdk.plugin.HGamePayPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Login", "com.zenvivel.hgame.sdk.plugin.HGameLoginPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Info", "com.zenvivel.hgame.sdk.plugin.HGameInfoPlugin", true));
        pluginEntries.add(new HGamePluginEntry("ShortCut", "com.zenvivel.hgame.sdk.plugin.HGameShortCutPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Share", "com.zenvivel.hgame.sdk.plugin.HGameSharePlugin", true));
        pluginEntries.add(new HGamePluginEntry("SSOLogin", "com.zenvivel.hgame.sdk.plugin.HGameSSOLoginPlugin", true));
        pluginEntries.add(new HGamePluginEntry("MC", "com.zenvivel.hgame.sdk.plugin.HGameMCPlugin", true));
        pluginEntries.add(new HGamePluginEntry("Report", "com.zenvivel.hgame.sdk.plugin.HGameReportPlugin", true));
    }

    /**
     * Needs appView already created, which loadUrl guarantees by calling init first. With the
     * built constants, TT_APP_ID is non-empty, so postInitToutiao is posted, and GDT_APP_ID is
     * empty, so no GDT message is sent.
     */
    public void initThirdSdk() {

        //头条上报
        Log.d("!!!!!!!!!!","1startload toutiao"+BuildConfig.TT_APP_ID);
        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            Log.d("!!!!!!!!!!","2 in startload toutiao"+BuildConfig.TT_APP_ID);
            appView.postMessage("postInitToutiao", null);
        }
        //GDT上报
        if (!TextUtils.isEmpty(BuildConfig.GDT_APP_ID)) {
            appView.postMessage("postInitGDT", null);
        }
    }

    /**
     * The drawable is looked up by the name "load_page" at run time in the application's package;
     * it is added after the web content so it covers it in the FrameLayout.
     */
    private void showSplashView() {

        mSplashImageView = new ImageView(this);
        mSplashImageView.setImageResource(
                this.getResources().getIdentifier("load_page", "drawable", getActivity().getApplication().getPackageName()));
        mSplashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSplashImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(mSplashImageView);
        mSplashShowing = true;
    }

    private void dismissSplashView() {
        if (mSplashImageView != null && mSplashShowing) {
            mSplashImageView.setVisibility(View.GONE);
            root.removeView(mSplashImageView);
            mSplashShowing = false;
        }
    }

    /**
     * Results that arrive before the web view exists are dropped.
     */
    @Override
    /**
     * 通过webview的post消息发送数据返回H5，H5中定义的插件被调用完成后用此方法再回调到H5
     */
    public void onPostResult(String callbackId, HGamePluginResult result) {
        if (appView != null)
            appView.onPostResult(callbackId, result);
    }

    /**
     * The web view is created only on the first call; later calls reuse it whatever core type they
     * pass. Every call, including the reload from onNewIntent, posts the two report messages and
     * the third-party init messages again.
     */
    public void loadUrl(String url, HGameBaseFactory.HGameCoreType forceCoreType, boolean isInvalidCoreType) {
        if (appView == null) {
            init(forceCoreType, isInvalidCoreType);
        }

        dismissSplashView();
        appView.loadUrl(url);
        //启动上报
        appView.postMessage("reportDeviceInfo", null);
        appView.postMessage("reportInstallapp", null);

        Log.d("!!!!!!!!!!","1startload");

        //初始化第三方SDK(广点通和头条)
        initThirdSdk();
    }

    /**
     * js向native跳转的逻辑
     *
     * @param action
     * @param data
     */
    public void postMessage(String action, Object data) {
        // A message sent before any loadUrl creates an X5 web view so it can be delivered.
        if (appView == null) {
            init(HGameCoreType.X5_WEB_VIEW, false);
        }
        appView.postMessage(action, data);
    }

    /**
     * Only the X5 core type creates a web view here; the other two branches leave appView as it
     * was.
     */
    private void init(HGameCoreType forceCoreType, boolean isInvalidCoreType) {
        if (forceCoreType == HGameCoreType.SYSTEM_WEB_VIEW) {
            // 此内核不创建 WebView
        } else if (forceCoreType == HGameCoreType.XWALK_WEB_VIEW) {
            // 此内核不创建 WebView
        } else if (forceCoreType == HGameCoreType.X5_WEB_VIEW) {
            appView = new HGameX5ViewFactory(this).createWebView(forceCoreType, isInvalidCoreType);
        }

        // Plugins are set up only once, while the web view has no plugin manager yet.
        if (appView.mPluginManager == null) {
            appView.initPlugins(this, pluginEntries);
        }

        // The views are attached before the plugin manager's init runs.
        createViews();
        if (appView.mPluginManager != null)
            appView.mPluginManager.init();
    }

    private void createViews() {
        //默认产生一个root布局
        root = new FrameLayout(this);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout main = appView.getMainContentView();
        main.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // A view can have only one parent, so main is detached from any earlier parent before
        // root.addView; otherwise addView would throw.
        ViewParent p = main.getParent();
        if (p != null && p != root) {
            ((ViewGroup) p).removeView(main);
        }

        //第一步，先展示 WebView
        root.addView(main);
        //第二步，展示 splash，dismiss时使用root节点删除 splash
        setContentView(root);

        showSplashView();

        root.setBackgroundColor(Color.BLACK);

        //第三步，无论发生什么事件，时间到时候就干掉 splash
        mHandler.sendEmptyMessageDelayed(DISMISS_SPLASH, 2500);
    }


    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void onReload() {
        appView.onReload();
    }

    /**
     * Ends the whole process, not just this activity.
     */
    @Override
    public void onCloseApp() {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * AppLog is called only when TT_APP_ID is non-empty, the same test onPause uses, so the calls
     * stay paired.
     */
    @Override
    protected void onResume() {
        if (this.appView != null) {
            this.appView.resume();
        }

        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            AppLog.onResume(this);
        }

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     */
    @Override
    protected void onPause() {
        if (this.appView != null) {
            this.appView.pause();
        }

        if (!TextUtils.isEmpty(BuildConfig.TT_APP_ID)) {
            AppLog.onPause(this);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the web view before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (this.appView != null) {
            this.appView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Called when a key button is pressed. Menu, search and volume keys
     * fire off an event to the webview.
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 需要二次确认
            if (System.currentTimeMillis() - mLastClickTime > 2000) {
                // Example: presses at 0 ms and 1500 ms close the app (if appView exists), while
                // presses at 0 ms and 2500 ms only show the toast twice; back is always consumed
                // by returning true.
                mLastClickTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次关闭游戏", Toast.LENGTH_SHORT).show();
            } else if (appView != null) {
                onCloseApp();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu, search and volume keys are forwarded to the page and then still fall through
            // to the default key handling.
            if (appView != null) {
                appView.postMessage("menuButton", null);
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (appView != null) {
                appView.postMessage("searchButton", null);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (appView != null) {
                appView.postMessage("volumeButton", "up");
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (appView != null) {
                appView.postMessage("volumeButton", "down");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Lets plugins that started another activity receive its result through the web view.
        if (appView != null) {
            appView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 会被用于接收QQ登陆的intent
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri uri = intent.getData();
        if (uri != null) {
            String result = uri.toString();
            if (!TextUtils.isEmpty(result) && result.startsWith(HGameSDKAndroid.getHGameQQScheme())
                    && TextUtils.equals(uri.getHost(), Uri.parse(MCConfig.getInstance(this).getMcIndexUrl()).getHost())) {
                //替换下scheme，然后重载链接，触发用户登陆页面真正获取token
                result = result.replace(HGameSDKAndroid.getHGameQQScheme() + "://", "https://");
                loadUrl(result, HGameBaseFactory.HGameCoreType.X5_WEB_VIEW, false);
            }

        }

    }

}
