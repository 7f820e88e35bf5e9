/*
 * Loads the game's build-time settings from BuildConfig into one shared MCConfig instance, adds
 * the installed package's version name and code, and sorts a JSON array of plugin entries into
 * typed slots. getInstance builds the instance on first use; the constructor runs initConfigs,
 * which copies every field and then calls parseWithPlugins. Afterwards the getters only read
 * fields, except that the app ID, pt name and index URL have setters that change the shared values
 * for all later callers. A plugin counts as enabled only when its slot was filled and its required
 * credentials are non-empty; otherwise its ID and key getters return "".
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 配置
 */
public class MCConfig {

    /**
     * One entry of the plugin JSON array; Gson fills the fields by the serialized names name,
     * type, id and key, and a JSON object lacking one of those keys leaves that field null.
     */
    @SuppressWarnings("CanBeFinal")
    public static class MCPluginItem {

        //名称
        @SerializedName("name")
        private String name;

        //类型
        @SerializedName("type")
        private String type;

        //其它凭证
        @SerializedName("id")
        private String id;

        //插件用到的key
        @SerializedName("key")
        private String key;

        public MCPluginItem(String name, String type, String id, String key) {
            this.name = name;
            this.type = type;
            this.id = id;
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Compared with mcFlag in isGameCenter; any other flag value, including the "single_game" set
     * in BuildConfig.FLAG, makes isGameCenter return false.
     */
    private static final String MC_FLAG_GAME_CENTER = "game_center";

    private static final String MC_FLAG_SINGLE_GAME = "single_game";

    /**
     * 计费插件
     */
    private static final String PLUGIN_TYPE_PAY = "pay";

    /**
     * 微信支付
     */
    private static final String PLUGIN_WX = "wx";

    /**
     * 分享插件
     */
    private static final String PLUGIN_TYPE_SHARE = "share";

    /**
     * QQ分享
     */
    private static final String PLUGIN_QQ = "qq";

    /**
     * 登陆插件
     */
    private static final String PLUGIN_TYPE_LOGIN = "login";

    /**
     * 推送插件
     */
    private static final String PLUGIN_TYPE_PUSH = "push";


    /**
     * 上报插件
     */
    private static final String PLUGIN_TYPE_REPORT = "report";

    /**
     * 分析插件
     */
    private static final String PLUGIN_TYPE_ANALYSIS = "analysis";

    /**
     * 友盟
     */
    private static final String PLUGIN_UMENG = "umeng";

    /**
     * 广点通
     */
    private static final String PLUGIN_GDT = "gdt";

    /**
     * 头条
     */
    private static final String PLUGIN_TT = "tt";

    /**
     * Created lazily by getInstance; later calls return it and ignore their Context argument.
     */
    private static MCConfig mInstance;

    /**
     * Plugin slots filled by parseWithPlugins; each holds the last array entry matching its type
     * and name, so a repeated pair later in the array replaces an earlier one, and a slot with no
     * match stays null.
     */
    private MCPluginItem mcWXLoginPlugin;
    private MCPluginItem mcQQLoginPlugin;
    private MCPluginItem mcUmengPushPlugin;
    private MCPluginItem mcUmengAnalPlugin;
    private MCPluginItem mcWXPayPlugin;
    private MCPluginItem mcQQSharePlugin;

    private MCPluginItem mTTReportItem;

    private MCPluginItem mGDTReportItem;


    /**
     * Copied from BuildConfig at construction, except the two version fields, which come from the
     * installed package.
     */
    private String mcGame;
    private String mcName;
    private String mcVersion;
    private String mcVersionCode;
    private String mcGameId;
    private String mcAppId;
    private String mcIndexUrl;
    private String mcPtName;
    private String mcThirdPt;
    private String mcOrientation;
    private String mcFlag;
    private boolean mcExtAPK;

    /**
     * Used only to query the package manager for version data while initConfigs runs.
     */
    private Context mContext;

    /**
     * The first caller's Context is the one kept for the life of the instance; the public
     * constructor can still build separate instances that do not see changes made through the
     * setters of this one.
     */
    public static MCConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MCConfig(context);
        }
        return mInstance;
    }

    /**
     * 唯一构造
     */
    public MCConfig(Context context) {
        this.mContext = context;
        // Must run after mContext is assigned, because the version lookups in initConfigs read it.
        initConfigs();
    }

    private void initConfigs() {
        mcGame = BuildConfig.GAME;
        mcName = BuildConfig.GAME_NAME;
        // Version name and code come from the installed package rather than BuildConfig; if the
        // lookup fails they become "" and "0".
        mcVersion = getVersionOfMC();
        mcVersionCode = String.valueOf(getVersionCodeOfMC());
        mcGameId = BuildConfig.GAME_ID;
        mcAppId = BuildConfig.APP_ID;
        mcIndexUrl = BuildConfig.INDEX_URL;
        mcPtName = BuildConfig.PT;
        mcThirdPt = BuildConfig.THIRD_PT;
        mcOrientation = BuildConfig.ORIENTATION;
        mcFlag = BuildConfig.FLAG;
        mcExtAPK = BuildConfig.EXT_APK;
        // Runs last so plugin slots are filled only after the plain fields; with an empty PLUGINS
        // string every slot stays null.
        parseWithPlugins();
    }

    /**
     * With the built PLUGINS array, the login/wx entry fills mcWXLoginPlugin, login/qq fills
     * mcQQLoginPlugin and report/tt fills mTTReportItem, leaving the pay, push, share, analysis
     * and gdt slots null; entries with an unmatched type or name are skipped.
     */
    private void parseWithPlugins() {
        String plugins = BuildConfig.PLUGINS;
        if (TextUtils.isEmpty(plugins)) {
            return;
        }
        Gson gson = new Gson();
        MCPluginItem[] pluginArr = gson.fromJson(plugins, MCPluginItem[].class);
        if (pluginArr != null && pluginArr.length > 0) {
            for (MCPluginItem item : pluginArr) {
                // Each entry needs non-null type and name, since equals is called on both.
                if (item.getType().equals(PLUGIN_TYPE_LOGIN)) {
                    if (item.getName().equals(PLUGIN_WX)) {
                        mcWXLoginPlugin = item;
                    } else if (item.getName().equals(PLUGIN_QQ)) {
                        mcQQLoginPlugin = item;
                    }
                } else if (item.getType().equals(PLUGIN_TYPE_ANALYSIS)) {
                    if (item.getName().equals(PLUGIN_UMENG)) {
                        mcUmengAnalPlugin = item;
                    }
                } else if (item.getType().equals(PLUGIN_TYPE_PAY)) {
                    if (item.getName().equals(PLUGIN_WX)) {
                        mcWXPayPlugin = item;
                    }
                } else if (item.getType().equals(PLUGIN_TYPE_PUSH)) {
                    if (item.getName().equals(PLUGIN_UMENG)) {
                        mcUmengPushPlugin = item;
                    }
                } else if (item.getType().equals(PLUGIN_TYPE_SHARE)) {
                    if (item.getName().equals(PLUGIN_QQ)) {
                        mcQQSharePlugin = item;
                    }
                } else if (item.getType().equals(PLUGIN_TYPE_REPORT)) {
                    if (item.getName().equals(PLUGIN_TT)) {
                        mTTReportItem = item;
                    } else if (item.getName().equals(PLUGIN_GDT)) {
                        mGDTReportItem = item;
                    }
                }
            }
        }
    }

    /**
     * Reads versionName of this app's own package; on NameNotFoundException the stack trace is
     * printed and "" is returned.
     */
    private String getVersionOfMC() {
        String version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as getVersionOfMC, returning 0 when the package is not found.
     */
    private int getVersionCodeOfMC() {
        int versionCode = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 是否开启微信登陆
     *
     * @return
     */
    public boolean isEnableWXLogin() {
        // Requires both key and id non-empty; a wx login entry with an empty key makes this false
        // and both getters return "".
        return mcWXLoginPlugin != null && !TextUtils.isEmpty(mcWXLoginPlugin.getKey()) && !TextUtils
                .isEmpty(mcWXLoginPlugin.getId());
    }

    public String getWXLoginID() {
        if (isEnableWXLogin()) {
            return mcWXLoginPlugin.getId();
        } else {
            return "";
        }
    }

    public String getWXLoginKey() {
        if (isEnableWXLogin()) {
            return mcWXLoginPlugin.getKey();
        } else {
            return "";
        }
    }

    /**
     * Pay is enabled only when its slot exists and both id and key are non-empty.
     */
    public boolean isEnableWXPay() {
        return mcWXPayPlugin != null && !TextUtils.isEmpty(mcWXPayPlugin.getId()) && !TextUtils
                .isEmpty(mcWXPayPlugin.getKey());
    }

    public String getWXPayID() {
        if (isEnableWXPay()) {
            return mcWXPayPlugin.getId();
        } else {
            return "";
        }
    }

    public String getWXPayKey() {
        if (isEnableWXPay()) {
            return mcWXPayPlugin.getKey();
        } else {
            return "";
        }
    }

    /**
     * Same rule as pay: slot present, id and key both non-empty.
     */
    public boolean isEnableUmengPush() {
        return mcUmengPushPlugin != null && !TextUtils.isEmpty(mcUmengPushPlugin.getId()) && !TextUtils
                .isEmpty(mcUmengPushPlugin.getKey());
    }

    public String getUmengPushID() {
        if (isEnableUmengPush()) {
            return mcUmengPushPlugin.getId();
        } else {
            return "";
        }
    }

    public String getUmengPushKey() {
        if (isEnableUmengPush()) {
            return mcUmengPushPlugin.getKey();
        } else {
            return "";
        }
    }

    /**
     * Same rule as pay: slot present, id and key both non-empty.
     */
    public boolean isEnableUmengAnalysis() {

        return mcUmengAnalPlugin != null && !TextUtils.isEmpty(mcUmengAnalPlugin.getId())
                && !TextUtils.isEmpty(mcUmengAnalPlugin.getKey());
    }

    public String getUmengAnalysisID() {
        if (isEnableUmengAnalysis()) {
            return mcUmengAnalPlugin.getId();
        } else {
            return "";
        }
    }

    public String getUmengAnalysisKey() {
        if (isEnableUmengAnalysis()) {
            return mcUmengAnalPlugin.getKey();
        } else {
            return "";
        }
    }

    /**
     * Unlike the other checks, qq share needs only a non-empty id; its key is never read.
     */
    public boolean isEnableQQShare() {
        return mcQQSharePlugin != null && !TextUtils.isEmpty(mcQQSharePlugin.getId());
    }

    public String getQQShareID() {
        if (isEnableQQShare()) {
            return mcQQSharePlugin.getId();
        } else {
            return "";
        }
    }

    /**
     * 获取游戏标识
     *
     * @return
     */
    public String getMcGame() {
        return mcGame;
    }

    /**
     * 获取游戏名称
     *
     * @return
     */
    public String getMcName() {
        return mcName;
    }

    /**
     * 获取游戏版本名
     *
     * @return
     */
    public String getMcVersion() {
        return mcVersion;
    }

    /**
     * 获取游戏版本号
     *
     * @return
     */
    public String getMcVersionCode() {
        return mcVersionCode;
    }

    /**
     * 获取游戏ID
     *
     * @return
     */
    public String getMcGameId() {
        return mcGameId;
    }

    /**
     * 获取游戏应用ID
     *
     * @return
     */
    public String getMcAppId() {
        return mcAppId;
    }

    /**
     * 设置游戏应用ID
     */
    public void setMcAppId(String appid) {
        // Overwrites the shared value for later getMcAppId callers; BuildConfig.APP_ID itself
        // stays unchanged.
        mcAppId = appid;
    }

    /**
     * 获取游戏首页地址
     *
     * @return
     */
    public String getMcIndexUrl() {
        return mcIndexUrl;
    }

    /**
     * 获取游戏pt
     *
     * @return
     */
    public String getMcPtName() {
        return mcPtName;
    }

    /**
     * Overwrites the shared pt name for later getMcPtName callers.
     */
    public void setMcPtName(String ptname) {
        mcPtName = ptname;
    }

    /**
     * 第三方pt
     *
     * @return
     */
    public String getMcThirdPt() {
        return mcThirdPt;
    }


    /**
     * 获取游戏横竖屏
     * landscape
     * portrait
     *
     * @return
     */
    public String getMcOrientation() {
        return mcOrientation;
    }

    /**
     * 游戏标识
     * game_center
     * single_game
     *
     * @return
     */
    public String getMcFlag() {
        return mcFlag;
    }

    /**
     * 是否以外部APK游戏的方式启动
     *
     * @return
     */
    public boolean isMcExtAPK() {
        return mcExtAPK;
    }

    /**
     * @param url 新的首页Url
     */
    public void setMcIndexUrl(String url) {

        // Later getMcIndexUrl calls see the new URL, including the host comparison in
        // HGameBaseActivity.onNewIntent.
        mcIndexUrl = url;
    }

    /**
     * 获取QQ登陆的scheme
     */
    public String getQQLoginScheme() {
        // Returns the qq login entry's id field directly, without the emptiness check the other
        // getters use, so an entry that exists with an empty id yields that empty id.
        if (mcQQLoginPlugin == null) {
            return "";
        } else {
            return mcQQLoginPlugin.id;
        }
    }

    public boolean isGameCenter() {
        // The null check comes first, so an unset flag counts as not game center instead of
        // failing.
        return mcFlag != null && mcFlag.equals(MC_FLAG_GAME_CENTER);
    }
}
