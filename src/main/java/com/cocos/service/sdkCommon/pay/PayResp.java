/*
 * Pay answer: only code, msg and data, with nothing added.
 */
package com.cocos.service.sdkCommon.pay;

import com.cocos.service.sdkCommon.SDKResp;

import org.json.JSONObject;

public class PayResp extends SDKResp {
    public PayResp(int code, String msg, JSONObject data) {
        super(code, msg, data);
    }
}
