/*
 * Wraps the script's order JSON; each getter reads one key on demand.
 */
package com.cocos.service.sdkCommon.pay;

import org.json.JSONObject;

/**
 * An order from script, read from its JSON under the names of the getters.
 */
public class PayReq {
    private final JSONObject json;

    public PayReq(JSONObject json) {
        this.json = json;
    }

    /**
     * optString gives "" for a missing key and the text of a number, so every getter returns a
     * non-null string.
     */
    public String getExtraInfo() {
        return json.optString("extraInfo");
    }

    /**
     * The price stays text here; nothing in this class parses or checks it.
     */
    public String getnPrice() {
        return json.optString("nPrice");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductName() {
        return json.optString("productName");
    }

    public String getProductDesc() {
        return json.optString("productDesc");
    }

    public String getRoleId() {
        return json.optString("roleId");
    }

    public String getRoleLevel() {
        return json.optString("roleLevel");
    }

    public String getRoleName() {
        return json.optString("roleName");
    }

    public String getServerId() {
        return json.optString("serverId");
    }

    public String getServerName() {
        return json.optString("serverName");
    }
}
