/*
 * Wraps the ThinkingAnalytics SDK for script. initSdk configures one shared SDK instance from the
 * GAME section of the game SDK config and registers the TA* bridge callbacks, which log in or out,
 * read the distinct id, or report events. Each reported event carries a JSON object whose flags
 * decide whether super properties are replaced or cleared before the event is tracked; replaced
 * sets get the platform name added. Every static helper uses _instance, so they depend on initSdk
 * having run.
 */
package com.cocos.service.wraps;

import android.app.Activity;
import android.content.Context;

import cn.thinkingdata.android.TDFirstEvent;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.cocos.service.SDKWrapper;
import com.cocos.service.sdkCommon.SDKClass;
import com.cocos.service.sdkCommon.sdkInit.IInitRespListener;
import com.cocos.service.sdkCommon.sdkInit.InitParams;
import com.cocos.service.utils.utils.DxLog;
import com.cocos.service.utils.utils.JsbBridgeUtil;
import com.cocos.service.utils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsWrap extends SDKClass {
    /**
     * Created in initSdk; init does not create it.
     */
    static ThinkingAnalyticsSDK _instance;
    static Activity iActivity;
    static Context curContext;
    static String PlatformName = "";

    /**
     * Default kept when the config's GAME.TA_APP_ID is empty.
     */
    static String TA_APP_ID = "YOUR_TA_APP_ID";
    static String TA_SERVER_URL = "https://global-receiver-ta.thinkingdata.cn";
    static String TAG = "ThinkingAnalyticsWrap";

    @Override
    public void init(Context ct) {
        super.init(ct);
    }

    @Override
    public void initSdk(InitParams initParams, IInitRespListener iInitRespListener) {
        curContext = getContext();
        PlatformName = Utils.getPlatformName();
        initJsbBridgeFunc();
        String taAppId = SDKWrapper.shared().getGameSdkCfgByKey("GAME", "TA_APP_ID");
        // An empty config value keeps the default; any other text replaces it, and TA_SERVER_URL
        // is chosen the same way below.
        TA_APP_ID = taAppId.equals("") ? TA_APP_ID : taAppId;
        String taSvrUrl = SDKWrapper.shared().getGameSdkCfgByKey("GAME", "TA_SERVER_URL");
        TA_SERVER_URL = taSvrUrl.equals("") ? TA_SERVER_URL : taSvrUrl;

        DxLog.i(TAG, "===> ta: " + TA_APP_ID + "  " + TA_SERVER_URL);
        //初始化SDK

        _instance = ThinkingAnalyticsSDK.sharedInstance(curContext,
                TA_APP_ID, TA_SERVER_URL);
        // Starts with no super properties; script adds them later through the propertiesData of
        // reported events.
        _instance.clearSuperProperties();
        enableAutoTrack();
    }

    static void initJsbBridgeFunc() {
        JsbBridgeUtil.putCallback("TAGetDistinctId", (jsonObject) -> {
            TAGetDistinctId(jsonObject);
        });

        JsbBridgeUtil.putCallback("TASDKLogin", (jsonObject) -> {
            TASDKLogin(jsonObject);
        });

        JsbBridgeUtil.putCallback("TASDKLogout", (jsonObject) -> {
            TASDKLogout(jsonObject);
        });
        JsbBridgeUtil.putCallback("TAReportEvent", (jsonObject) -> {
            TAReportEvent(jsonObject);
        });
        JsbBridgeUtil.putCallback("TADeviceActiviate", (jsonObject) -> {
            TADeviceActiviate(jsonObject);
        });

    }
    private static void enableAutoTrack() {
        List<ThinkingAnalyticsSDK.AutoTrackEventType>  eventTypeList = new ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL); // 渠道追踪
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);   // 自动采集 #app_start 事件
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);     // 自动采集 #app_end 事件
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);   // 自动采集 #app_crash 事件

// 开启自动采集
        _instance.enableAutoTrack(eventTypeList);
    }

    /**
     * Reads the flag hasPropertiesData: true replaces all super properties with propertiesData,
     * false clears them; a missing key throws, which is only logged and leaves them unchanged.
     */
    static void TASetSuperPropertiesOperation(JSONObject json) {
        try {
            boolean open = json.getBoolean("hasPropertiesData");
            if(open) {
                JSONObject data = json.getJSONObject("propertiesData");
                TASetSuperProperties(data);
            }else{
                DxLog.d(TAG,"TASetSuperPropertiesTrack clearSuperPropertiess" );
                _instance.clearSuperProperties();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    static void TASetSuperProperties(JSONObject json){
        // Clearing first makes this a full replacement rather than a merge, and "platform" is
        // written into the caller's object, overwriting any value it held.
        _instance.clearSuperProperties();
        try {
            json.put("platform", PlatformName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DxLog.d(TAG,"setSuperProperties000" + json.toString());
        _instance.setSuperProperties(json);
        _instance.getSuperProperties();
    }

    /**
     * Each entry in jsonSrc has the form {"send": bool, "value": v}; with send true the value is
     * copied to jsonDst under the same key using the getter for vtype, otherwise the property is
     * unset in the SDK. For example {"level":{"send":true,"value":5}} with INT puts level 5 into
     * jsonDst.
     */
    static void fillSuperProperty(String property, valueType vtype, JSONObject jsonSrc,JSONObject jsonDst){
        try {
            JSONObject entry = jsonSrc.getJSONObject(property);
            if(entry!=null && entry.getBoolean("send")) {
                switch (vtype){
                    case STRING:
                        jsonDst.put(property,entry.getString("value"));
                        break;
                    case LONG:
                        jsonDst.put(property,entry.getLong("value"));
                        break;
                    case INT:
                        jsonDst.put(property,entry.getInt("value"));
                }
            }else{
                _instance.unsetSuperProperty(property);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is ignored; the reply {"distinctId": id} goes to script on "TAGetDistinctIdCb".
     */
    static void TAGetDistinctId(JSONObject json) {
        try {
            String str = _instance.getDistinctId();
            JSONObject jb = new JSONObject();
            jb.put("distinctId", str);
            JsbBridgeUtil.sendToScript("TAGetDistinctIdCb", jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void TASDKLogin(JSONObject json) {
        try {
            DxLog.d(TAG,"TALogin");
            // The actor id must be numeric; it is sent as text, so 42 becomes "42".
            Long usrId = json.getLong("actorId");
            _instance.login("" +usrId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void TASDKLogout(JSONObject json) {
        DxLog.d(TAG,"TASDKLogout");
        _instance.logout();
    }

    static void TADeviceActiviate(JSONObject jsonObject) {
        DxLog.d(TAG,"deviceActiviate" + jsonObject.toString());
        try {
            // Super properties are updated before the first-time "device_activiate" event is
            // tracked with eventData; if eventData is missing the update still stands but no event
            // is sent.
            TASetSuperPropertiesOperation(jsonObject);
            JSONObject jb = jsonObject.getJSONObject("eventData");
            _instance.track(new TDFirstEvent("device_activiate", jb));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void TATrack(String eventName,JSONObject data) {
        DxLog.d(TAG,"TATrack:eventName:" + eventName);
        if(data!=null) DxLog.d(TAG,"TATrack:data:" + data.toString());
        // A null data object tracks the event name alone.
        if(data == null)
            _instance.track(eventName);
        else
            _instance.track(eventName, data);
    }

    /**
     * With hasEventData true the event carries eventData, otherwise it is tracked with no
     * properties; the super-property step runs first in both cases.
     */
    static void TASetSuperPropertiesTrack(String eventName, JSONObject json) {
        DxLog.d(TAG,"TASetSuperPropertiesTrack " + json.toString());
        if (json == null) {
            TATrack(eventName, null);
            return;
        }
        DxLog.d(TAG,"TASetSuperPropertiesTrack jsonObject null" + eventName);
        try {
            TASetSuperPropertiesOperation(json);
            if(json.getBoolean("hasEventData")) {
                JSONObject data = json.getJSONObject("eventData");
                TATrack(eventName, data);
            }else {
                TATrack(eventName, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Script sends one object holding eventName plus the flags and payloads the helpers read, e.g.
     * {"eventName":"x","hasPropertiesData":false,"hasEventData":true,"eventData":{}}; a missing
     * eventName is only logged.
     */
    static void TAReportEvent(JSONObject json) {
        try {
            String eventName = json.getString("eventName");
            TASetSuperPropertiesTrack(eventName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
