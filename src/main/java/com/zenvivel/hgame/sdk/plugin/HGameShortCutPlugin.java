/*
 * Asks the launcher to pin a home-screen shortcut that reopens the current activity, labelled with
 * the game name. It answers with that name or with a reason for the failure.
 */
package com.zenvivel.hgame.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.google.gson.JsonArray;
import com.zenvivel.hgame.MCConfig;
import com.zenvivel.hgame.sdk.plugin.core.HGamePlugin;

/**
 * ShortCut：在桌面添加启动游戏的快捷方式
 */
public class HGameShortCutPlugin extends HGamePlugin {

    @Override
    public boolean execute(String action, JsonArray args, String callbackId) {
        if (!"addShortCut".equals(action)) {
            return false;
        }
        Activity activity = getActivity();
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        // A launcher without pinning support gets a failure answer before any shortcut is built.
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            postResult(callbackId, false, "the launcher cannot pin shortcuts");
            return true;
        }
        String name = MCConfig.getInstance(activity).getMcName();
        // The id is fixed at "game", so each request describes the same shortcut.
        ShortcutInfo info = new ShortcutInfo.Builder(activity, "game")
                .setShortLabel(name)
                .setIntent(new Intent(activity, activity.getClass()).setAction(Intent.ACTION_MAIN))
                .build();
        // The callback is null, so no confirmation comes back; the answer only reflects whether
        // the request was accepted.
        boolean pinned = manager.requestPinShortcut(info, null);
        postResult(callbackId, pinned, pinned ? name : "the launcher refused the shortcut");
        return true;
    }
}
