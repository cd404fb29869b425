/*
 * Login answer that adds user id and token to the base JSON.
 */
package com.cocos.service.sdkCommon.login;

import com.cocos.service.sdkCommon.SDKResp;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResp extends SDKResp {
    private String userId;
    private String token;

    public LoginResp(int code, String msg, JSONObject data) {
        super(code, msg, data);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // put with a null value removes the key, so an unset id or token is left out.
        return super.toJSON().put("userId", userId).put("token", token);
    }
}
