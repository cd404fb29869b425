/*
 * Hands role fields to the SDK classes as strings, whatever type script sent them in.
 */
package com.cocos.service.sdkCommon.roleInfo;

import org.json.JSONObject;

/**
 * A role report from script, read from its JSON under the names of the getters.
 */
public class RoleInfo {
    private final JSONObject json;

    public RoleInfo(JSONObject json) {
        this.json = json;
    }

    public String getEventType() {
        // eventType is read as text, so a number or a string such as "1" arrives the same way;
        // what each value means is left to the classes that receive it.
        return json.optString("eventType");
    }

    public String getRoleId() {
        return json.optString("roleId");
    }

    public String getRoleName() {
        return json.optString("roleName");
    }

    public String getRoleLevel() {
        return json.optString("roleLevel");
    }

    public String getServerId() {
        return json.optString("serverId");
    }

    public String getServerName() {
        return json.optString("serverName");
    }

    public String getVipLevel() {
        return json.optString("vipLevel");
    }

    public String getPartyName() {
        return json.optString("partyName");
    }

    public String getRoleCreateTime() {
        return json.optString("roleCreateTime");
    }
}
