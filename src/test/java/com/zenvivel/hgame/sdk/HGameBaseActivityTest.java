package com.zenvivel.hgame.sdk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenvivel.hgame.BuildConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HGameBaseActivityTest extends HGameTestCase {

    @Before
    public void setUp() {
        launch(null);
    }

    @Test
    public void launchShowsTheIndexUrlFullScreen() {
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        FrameLayout root = (FrameLayout) activity.appView.getMainContentView().getParent();
        assertEquals(0xFF000000, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(1, root.getChildCount());
        assertEquals(BuildConfig.INDEX_URL, page().getLastLoadedUrl());
        System.out.println(ShadowLog.getLogsForTag("AppLog"));
    }
}
