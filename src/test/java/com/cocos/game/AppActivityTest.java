/*
 * Runs AppActivity under Robolectric and checks, through the engine bridge, what script sees and
 * what each SDK library logs. Each test starts from @Before, which resets the shared platform
 * singleton's user and paid flag, records every message sent to script in toScript, and brings the
 * activity through setup. Helpers send a script message and drain the main looper, because
 * JsbBridgeUtil runs callbacks on the UI thread, then read replies from toScript and library
 * answers from ShadowLog.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.cocos.lib.JsbBridge;
import com.cocos.service.wraps.BuglyWrap;
import com.cocos.service.wraps.Play800Wrap;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.WXUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the game's activity as the program does and plays the script's side through the
 * engine bridge stand-in; the platform and analytics answers are read from their logs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Every name and JSON pair sent to script, in send order; tests clear it to ignore earlier
     * replies.
     */
    private final List<String[]> toScript = new ArrayList<>();
    private final WXCommPlatform platform = WXCommPlatform.getInstance();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // The user's third value is a JSON string; login replies parse it into data.
        platform.user = new WXUser("u1", "s1", "{\"vip\":1}");
        platform.paid = false;
        JsbBridge.setScriptCallback((name, arg) -> toScript.add(new String[] {name, arg}));
        // setup drives create, start and resume, so SDKWrapper.init has run before any test body.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private void script(String name, String json) {
        JsbBridge.sendToNative(name, json);
        // Idling runs the UI-thread task JsbBridgeUtil posted; without it the callback has not run
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message sent to script under that name, or null. */
    private JSONObject reply(String name) throws Exception {
        JSONObject last = null;
        // Later matches overwrite earlier ones, so the newest reply wins.
        for (String[] message : toScript) if (message[0].equals(name)) last = new JSONObject(message[1]);
        return last;
    }

    private String log(String tag) {
        StringBuilder text = new StringBuilder();
        // Ends each message with a newline, which lets tests match whole lines or the exact last
        // lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    /** The events that ThinkingAnalytics tracked, by name, with their properties. */
    private JSONObject tracked() throws Exception {
        JSONObject events = new JSONObject();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalyticsSDK")) {
            // Only lines starting "track " are events; substring(6) drops those six characters and
            // leaves the JSON.
            if (!item.msg.startsWith("track ")) continue;
            JSONObject event = new JSONObject(item.msg.substring(6));
            // accumulate turns a repeated name into a JSONArray, so getJSONObject on that name
            // fails and length counts distinct names only.
            events.accumulate(event.getString("#event_name"), event);
        }
        return events;
    }

    @Test
    public void startsEverySdkClassAndAnswersScript() throws Exception {
        // init logs one line per class, so all four names must appear.
        String wrapper = log("SDKWrapper");
        for (String wrap : new String[] {"CommonWrap", "Play800Wrap", "BuglyWrap", "ThinkingAnalyticsWrap"}) {
            assertTrue(wrapper, wrapper.contains("init " + wrap));
        }
        assertTrue(log(WXCommPlatform.TAG).contains("init success"));
        // The config leaves TA_SERVER_URL empty, so the default is used.
        String ta = log("ThinkingAnalyticsSDK");
        assertTrue(ta, ta.contains("started appId=GAME_TA_APP_ID serverUrl=https://global-receiver-ta.thinkingdata.cn"));
        assertTrue(ta, ta.contains("autoTrack [APP_INSTALL, APP_START, APP_END, APP_CRASH]"));
        // A null argument still runs the callback, which replies with the parsed config.
        script("getGameSdkConfig", null);
        assertEquals("BUGLY_APP_ID", reply("getGameSdkConfigCb").getJSONObject("BUGLY").getString("APP_ID"));
    }

    @Test
    public void copiesToClipboardOnlyWithValue() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        script("copyStrToClipboard", "{\"value\":\"code-123\"}");
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The key is text, not value, so the clipboard must keep code-123.
        script("copyStrToClipboard", "{\"text\":\"other\"}");
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backPressAsksToConfirmAndOkCloses() {
        // Cleared first so the next assert proves this back press set a new listener.
        platform.exitListener = null;
        activity.onBackPressed();
        assertTrue(platform.exitListener != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyStaysOpenOnCancelAndExitFailureClosesOnGameExit() {
        platform.exitListener = null;
        // False: no SDK class reports the back key handled, yet the exit dialog still opens.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An exit failure keeps the activity open; only onGameExit closes it.
        platform.exitListener.onExitFailure("cancelled");
        assertFalse(activity.isFinishing());
        platform.exitListener.onGameExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buglyStartsFromScriptAndCrashesOnPurpose() throws Exception {
        // Index 2 is BuglyWrap, the third class init creates; the reply echoes the index.
        script("sdkInit", "{\"index\":2}");
        assertEquals(2, reply("sdkInitCb").getInt("index"));
        assertTrue(log("CrashReport").contains("Set APP ID:BUGLY_APP_ID"));
        // testJavaCrash is run on a fresh instance and must throw.
        assertThrows(RuntimeException.class, () -> new BuglyWrap().testJavaCrash());
    }

    @Test
    public void loginAnswersWithThePlatformUser() throws Exception {
        script("sdkLogin", null);
        JSONObject resp = reply("sdkLoginCb");
        assertEquals(0, resp.getInt("code"));
        assertEquals("u1", resp.getString("userId"));
        assertEquals("s1", resp.getString("token"));
        // data is the user's JSON string parsed, so vip reads back as the number 1.
        assertEquals(1, resp.getJSONObject("data").getInt("vip"));
    }

    @Test
    public void loginFailsOnBadDataOrWithoutUserAndWaitsForInit() throws Exception {
        // Unparsable user data answers code 4, as does a missing user below.
        platform.user = new WXUser("u2", "s2", "not json");
        script("sdkLogin", null);
        assertEquals(4, reply("sdkLoginCb").getInt("code"));
        // Cleared so reply reads only the answer to the next message.
        toScript.clear();
        platform.user = null;
        script("sdkLogin", null);
        assertEquals(4, reply("sdkLoginCb").getInt("code"));

        platform.user = new WXUser("u3", "s3", "{}");
        toScript.clear();
        // Only create runs, and the message is sent without idling, so no reply exists until the
        // looper drains.
        Robolectric.buildActivity(AppActivity.class).create();
        JsbBridge.sendToNative("sdkLogin", null);
        assertNull(reply("sdkLoginCb"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u3", reply("sdkLoginCb").getString("userId"));
    }

    @Test
    public void payPlacesOneOrderAndAnswersUnpaidOrPaid() throws Exception {
        long before = System.currentTimeMillis();
        script("sdkPay", "{\"nPrice\":\"6\",\"productId\":\"gem6\",\"productName\":\"Gems\",\"roleId\":\"r1\"}");
        long after = System.currentTimeMillis();
        String order = log(WXCommPlatform.TAG);
        // nPrice "6" becomes price=600 and "6.5" becomes 650 below, so price is in hundredths;
        // this order carries goodsCount=1 and ratio=10.
        assertTrue(order, order.contains("goodsCount=1, ratio=10"));
        assertTrue(order, order.contains("price=600, productId=gem6, productName=Gems"));
        // The order id is 2019 followed by the current time in milliseconds, bounded by before and
        // after.
        Matcher orderId = Pattern.compile("orderId=2019(\\d+)").matcher(order);
        assertTrue(order, orderId.find());
        long millis = Long.parseLong(orderId.group(1));
        assertTrue(millis >= before && millis <= after);
        // Unpaid answers 123001; setting paid below makes the answer 0.
        assertEquals(123001, reply("sdkPayCb").getInt("code"));
        script("sdkPay", "{\"nPrice\":\"6.5\"}");
        assertTrue(log(WXCommPlatform.TAG).contains("price=650,"));

        platform.paid = true;
        script("sdkPay", "{\"nPrice\":\"1\"}");
        assertEquals(0, reply("sdkPayCb").getInt("code"));
    }

    @Test
    public void logoutAnswersSuccessOrFailure() throws Exception {
        script("sdkLogout", null);
        assertEquals(0, reply("sdkLogoutCb").getInt("code"));
        platform.user = null;
        script("sdkLogout", null);
        assertEquals(1, reply("sdkLogoutCb").getInt("code"));
    }

    @Test
    public void roleReportsMapEventTypesAndDropOthers() {
        for (String type : new String[] {"1", "2", "3", "4"}) {
            script("sdkReportRoleInfo", "{\"eventType\":\"" + type + "\",\"roleId\":\"r1\",\"roleLevel\":9}");
        }
        String submitted = log(WXCommPlatform.TAG);
        // Splitting on the marker yields one more piece than its count: four reports give three
        // submissions, so one event type is dropped.
        assertEquals(3, submitted.split("submitRoleData").length - 1);
        // roleName is empty because script sent none; the number 9 appears as 9.
        assertTrue(submitted, submitted.contains("submitRoleData {typeId=1, roleId=r1, roleName=, roleLevel=9"));
        int login = submitted.indexOf("typeId=0"), levelUp = submitted.indexOf("typeId=2");
        // Submissions appear as typeId 1, then 0, then 2.
        assertTrue(submitted, submitted.indexOf("typeId=1") < login && login < levelUp);
        assertTrue(submitted, submitted.contains("onLineTime=0}"));
    }

    @Test
    public void phoneBindingCallsReachThePlatform() {
        Play800Wrap wrap = new Play800Wrap();
        wrap.queryBindingStatus();
        wrap.bindPhoneNumber();
        String calls = log(WXCommPlatform.TAG);
        // Each call logs one line, so the log must end with these two in call order.
        assertTrue(calls, calls.endsWith("queryBindingStatus\nbind\n"));
    }

    @Test
    public void everyActivityEventReachesThePlatformAndTimeOverCloses() {
        Bundle state = new Bundle();
        // Drives each lifecycle step in turn; the ones the controller lacks are called directly
        // below.
        controller.pause().saveInstanceState(state).stop().restart().resume().newIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        activity.onRestoreInstanceState(state);
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        // The account listener's time-over callback must finish the activity.
        platform.accountListener.onTimeOver();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        String events = log(WXCommPlatform.TAG);
        for (String event : new String[] {"onStart", "onPause", "onResume", "onNewIntent", "onStop", "onDestroy",
                "onRestart", "onConfigurationChanged", "onSaveInstanceState", "onRestoreInstanceState",
                "onActivityResult", "onRequestPermissionsResult"}) {
            // The trailing newline requires each event to end a log line rather than sit inside a
            // longer one.
            assertTrue(event, events.contains(event + "\n"));
        }
    }

    @Test
    public void analyticsIdsFollowScriptLoginAndLogout() throws Exception {
        String event = "{\"eventName\":\"%s\",\"hasPropertiesData\":false,\"hasEventData\":false}";
        script("TAGetDistinctId", null);
        // The distinct id script reads first must be the one stamped on tracked events.
        String distinctId = reply("TAGetDistinctIdCb").getString("distinctId");
        script("TASDKLogin", "{\"actorId\":42}");
        script("TAReportEvent", String.format(event, "in"));
        script("TASDKLogout", null);
        script("TAReportEvent", String.format(event, "out"));
        JSONObject tracked = tracked();
        assertEquals(distinctId, tracked.getJSONObject("in").getString("#distinct_id"));
        // actorId 42 was sent as a number and is tracked as the text "42".
        assertEquals("42", tracked.getJSONObject("in").getString("#account_id"));
        // After logout events carry no account id at all.
        assertFalse(tracked.getJSONObject("out").has("#account_id"));
    }

    @Test
    public void analyticsEventsReplaceOrClearSuperPropertiesAndFirstEventOnce() throws Exception {
        script("TAReportEvent", "{\"eventName\":\"buy\",\"hasPropertiesData\":true,"
                + "\"propertiesData\":{\"level\":3,\"platform\":\"ios\"},\"hasEventData\":true,\"eventData\":{\"gems\":6}}");
        script("TAReportEvent", "{\"eventName\":\"sell\",\"hasPropertiesData\":true,"
                + "\"propertiesData\":{\"vip\":1},\"hasEventData\":false}");
        script("TAReportEvent", "{\"eventName\":\"quit\",\"hasPropertiesData\":false,\"hasEventData\":false}");
        script("TAReportEvent", "{\"hasPropertiesData\":false,\"hasEventData\":false}");
        String activate = "{\"hasPropertiesData\":false,\"eventData\":{\"channel\":\"c1\"}}";
        script("TADeviceActiviate", activate);
        script("TADeviceActiviate", activate);
        JSONObject tracked = tracked();
        // Key order shows the build: script properties first, platform then forced to android,
        // event data appended.
        assertEquals("{\"level\":3,\"platform\":\"android\",\"gems\":6}",
                tracked.getJSONObject("buy").getJSONObject("properties").toString());
        // sell's properties replace buy's, so level is gone.
        assertEquals("{\"vip\":1,\"platform\":\"android\"}", tracked.getJSONObject("sell").getJSONObject("properties").toString());
        // With no properties data the super properties are cleared, leaving {}.
        assertEquals("{}", tracked.getJSONObject("quit").getJSONObject("properties").toString());
        // The nameless event adds no name, and getJSONObject below would fail had the activation
        // been tracked twice.
        assertEquals(4, tracked.length());
        assertEquals("c1", tracked.getJSONObject("device_activiate").getJSONObject("properties").getString("channel"));
    }
}
