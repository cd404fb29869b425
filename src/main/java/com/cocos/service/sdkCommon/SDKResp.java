package com.cocos.service.sdkCommon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response of an SDK call: code, msg and data, sent to script as JSON.
 */
public class SDKResp {
    private final int code;
    private final String msg;
    private final JSONObject data;

    public SDKResp(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }
}
