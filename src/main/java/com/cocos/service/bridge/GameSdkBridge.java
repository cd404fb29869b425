/*
 * Registers the script-facing SDK message names with JsbBridgeUtil, turning each message's JSON
 * into a request for SDKWrapper and, for init and pay, sending the answer back under a name ending
 * in Cb. init must run before script sends these names, or JsbBridgeUtil logs and drops them.
 */
package com.cocos.service.bridge;

import com.cocos.service.SDKWrapper;
import com.cocos.service.sdkCommon.login.LoginReq;
import com.cocos.service.sdkCommon.pay.PayReq;
import com.cocos.service.sdkCommon.roleInfo.RoleInfo;
import com.cocos.service.sdkCommon.sdkInit.InitParams;
import com.cocos.service.utils.utils.JsbBridgeUtil;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Puts the SDK calls that script makes through the bridge. A call with no listener is answered
 * by the SDK class itself (sdkLoginCb, sdkLogoutCb).
 */
public class GameSdkBridge {
    public static void init() {
        JsbBridgeUtil.putCallback("sdkInit", (jsonObject) -> {
            // optInt gives 0 when the key is missing, so a message without index initializes
            // CommonWrap, the first class.
            final int index = jsonObject.optInt("index");
            SDKWrapper.shared().initSdk(index, new InitParams(), (resp) ->
                    JsbBridgeUtil.sendToScript("sdkInitCb", new JSONObject(Collections.singletonMap("index", index))));
        });
        JsbBridgeUtil.putCallback("sdkLogin", (jsonObject) -> SDKWrapper.shared().login(new LoginReq(), null));
        JsbBridgeUtil.putCallback("sdkLogout", (jsonObject) -> SDKWrapper.shared().logout(null));
        JsbBridgeUtil.putCallback("sdkPay", (jsonObject) ->
                SDKWrapper.shared().pay(new PayReq(jsonObject), (resp) -> JsbBridgeUtil.sendToScript("sdkPayCb", resp)));
        JsbBridgeUtil.putCallback("sdkReportRoleInfo", (jsonObject) ->
                SDKWrapper.shared().reportRoleInfo(new RoleInfo(jsonObject)));
    }
}
