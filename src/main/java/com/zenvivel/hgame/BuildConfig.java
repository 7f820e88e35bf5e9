package com.zenvivel.hgame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvivel.hgame.jdxz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hdsdk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String GAME = "jdxz";
  public static final String GAME_ID = "100665";
  public static final String GAME_NAME = "剑荡仙踪h5";
  public static final String APP_ID = "103831";
  public static final String PT = "";
  public static final String THIRD_PT = "";
  public static final String INDEX_URL = "https://gc.gameportal.example/home/game/appid/103831/gameid/100665/pt/44250/guide/1";
  public static final String ORIENTATION = "portrait";
  public static final String FLAG = "single_game";
  public static final boolean EXT_APK = true;
  public static final String PLUGINS = "[{\"type\":\"login\",\"name\":\"wx\",\"key\":\"YOUR_WX_APP_KEY\",\"id\":\"YOUR_WX_APP_ID\"},{\"type\":\"login\",\"name\":\"qq\",\"key\":\"scheme\",\"id\":\"hdglccs\"},{\"type\":\"report\",\"name\":\"tt\",\"key\":\"jiandangxianzong\",\"id\":\"YOUR_TT_APP_ID\",\"channel\":\"jiandangxianzong\"}]";
  public static final boolean GDT_ENABLE = false;
}
