// Small replacement for the ThinkingAnalytics SDK, which is not served: one instance per app id
// with a random distinct id, an account id from login/logout, super properties, and each tracked
// event built as JSON (name, ids, super properties merged with its own) and logged, not sent.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    public static final String TAG = "ThinkingAnalyticsSDK";

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_CRASH }

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();
    /**
     * Each process gets a new random id for each instance, whereas the real SDK keeps its distinct
     * id across launches.
     */
    private final String distinctId = UUID.randomUUID().toString();
    private final Set<String> firstEvents = new HashSet<>();
    private String accountId;
    /**
     * Super properties are held only in memory here, whereas the real SDK stores them so they
     * outlast a restart.
     */
    private JSONObject superProperties = new JSONObject();

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = instances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK();
            instances.put(appId, sdk);
        }
        Log.i(TAG, "started appId=" + appId + " serverUrl=" + serverUrl);
        return sdk;
    }

    /**
     * Only logs the list, whereas the real SDK starts collecting these events by itself.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        Log.i(TAG, "autoTrack " + eventTypes);
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        accountId = null;
    }

    public void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void unsetSuperProperty(String property) {
        superProperties.remove(property);
    }

    public void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    public JSONObject getSuperProperties() {
        return merge(new JSONObject(), superProperties);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject().put("#event_name", eventName)
                    .put("#distinct_id", distinctId).put("#account_id", accountId)
                    .put("properties", merge(getSuperProperties(), properties));
            Log.i(TAG, "track " + event);
        } catch (JSONException e) {
            Log.e(TAG, "track " + eventName, e);
        }
    }

    public void track(TDFirstEvent event) {
        if (firstEvents.add(event.eventName)) track(event.eventName, event.properties);
    }

    private static JSONObject merge(JSONObject target, JSONObject source) {
        if (source == null) return target;
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                Log.e(TAG, "property " + key, e);
            }
        }
        return target;
    }
}
