/*
 * Shares a title and link as plain text through the QQ app. It first checks the share switch in
 * the settings, then checks that some activity can take the intent.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

/**
 * Share：分享到QQ
 */
public class HGameSharePlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if (!"qqShare".equals(action)) {
            return false;
        }
        String title = args.get(0).getAsString();
        String url = args.get(1).getAsString();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + url);
        // The settings check comes first, so with sharing off the answer is the settings error
        // even when QQ is installed.
        if (!MCConfig.getInstance(getActivity()).isEnableQQShare()) {
            postResult(callbackId, false, "QQ share is not enabled in the game settings");
        } else if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            postResult(callbackId, false, "QQ is not installed");
        } else {
            getActivity().startActivity(intent);
            postResult(callbackId, true, url);
        }
        return true;
    }
}
