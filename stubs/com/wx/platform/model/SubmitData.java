// Stand-in for the channel platform's role data (see WXCommPlatform); it prints as its fields.
package com.wx.platform.model;

import java.util.LinkedHashMap;

public class SubmitData extends LinkedHashMap<String, Object> {
    public void setTypeId(int typeId) { put("typeId", typeId); }
    public void setRoleId(String roleId) { put("roleId", roleId); }
    public void setRoleName(String roleName) { put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { put("roleLevel", roleLevel); }
    public void setZoneId(String zoneId) { put("zoneId", zoneId); }
    public void setZoneName(String zoneName) { put("zoneName", zoneName); }
    public void setVip(String vip) { put("vip", vip); }
    public void setPartyName(String partyName) { put("partyName", partyName); }
    public void setCreateRoleTime(String createRoleTime) { put("createRoleTime", createRoleTime); }
    public void setOnLineTime(String onLineTime) { put("onLineTime", onLineTime); }
}
