/*
 * Routes named messages from script to registered Java callbacks and sends JSON back under a name.
 */
package com.cocos.service.utils.utils;

import android.app.Activity;
import android.content.Context;

import com.cocos.lib.JsbBridge;
import com.cocos.service.sdkCommon.SDKResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins the engine's JsbBridge: a message from script runs the callback put under its name, on
 * the activity's UI thread, with its JSON (null when it has none).
 */
public class JsbBridgeUtil {
    public interface ICallback {
        void onCall(JSONObject jsonObject);
    }

    /**
     * One callback per name: putting a name again replaces the earlier one.
     */
    private static final Map<String, ICallback> callbacks = new HashMap<>();

    public static void start(Context context) {
        // The cast requires an Activity context, needed for runOnUiThread.
        final Activity activity = (Activity) context;
        JsbBridge.setCallback((name, arg) -> {
            final ICallback callback = callbacks.get(name);
            // Messages with no registered name are logged and dropped without a reply.
            if (callback == null) {
                DxLog.d("JsbBridgeUtil", "no callback for " + name);
                return;
            }
            activity.runOnUiThread(() -> {
                JSONObject json = null;
                try {
                    // Bad JSON prints a stack trace and the callback still runs, with null.
                    if (arg != null && !arg.isEmpty()) json = new JSONObject(arg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCall(json);
            });
        });
    }

    public static void putCallback(String name, ICallback callback) {
        callbacks.put(name, callback);
    }

    public static void sendToScript(String name, JSONObject json) {
        JsbBridge.sendToScript(name, json.toString());
    }

    public static void sendToScript(String name, SDKResp resp) {
        try {
            // If toJSON fails the error is printed and nothing is sent to script.
            sendToScript(name, resp.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
