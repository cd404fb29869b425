package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.WXUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game's activity as the program does and plays the script's side through the
 * engine bridge stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final List<String[]> toScript = new ArrayList<>();
    private final WXCommPlatform platform = WXCommPlatform.getInstance();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        platform.user = new WXUser("u1", "s1", "{\"vip\":1}");
        platform.paid = false;
        JsbBridge.setScriptCallback((name, arg) -> toScript.add(new String[] {name, arg}));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private void script(String name, String json) {
        JsbBridge.sendToNative(name, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject reply(String name) throws Exception {
        for (String[] message : toScript) if (message[0].equals(name)) return new JSONObject(message[1]);
        return null;
    }

    private String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void startsEverySdkClassAndAnswersScript() throws Exception {
        String wrapper = log("SDKWrapper");
        for (String wrap : new String[] {"CommonWrap", "Play800Wrap", "BuglyWrap", "ThinkingAnalyticsWrap"}) {
            assertTrue(wrapper, wrapper.contains("init " + wrap));
        }
        assertTrue(log(WXCommPlatform.TAG).contains("init success"));
        assertTrue(log("ThinkingAnalyticsSDK").contains("started appId=GAME_TA_APP_ID"));
        script("getGameSdkConfig", null);
        assertEquals("BUGLY_APP_ID", reply("getGameSdkConfigCb").getJSONObject("BUGLY").getString("APP_ID"));
    }
}
