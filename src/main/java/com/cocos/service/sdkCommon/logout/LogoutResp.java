/*
 * Logout answer: only code, msg and data, with nothing added.
 */
package com.cocos.service.sdkCommon.logout;

import com.cocos.service.sdkCommon.SDKResp;

import org.json.JSONObject;

public class LogoutResp extends SDKResp {
    public LogoutResp(int code, String msg, JSONObject data) {
        super(code, msg, data);
    }
}
