// Stand-in for the channel platform's order (see WXCommPlatform); it prints as its fields.
package com.wx.platform.model;

import java.util.LinkedHashMap;

public class WXPayInfo extends LinkedHashMap<String, Object> {
    public void setGoodsCount(int goodsCount) { put("goodsCount", goodsCount); }
    public void setRatio(int ratio) { put("ratio", ratio); }
    public void setExtraInfo(String extraInfo) { put("extraInfo", extraInfo); }
    public String getExtraInfo() { return (String) get("extraInfo"); }
    public void setPrice(int price) { put("price", price); }
    public void setProductId(String productId) { put("productId", productId); }
    public String getProductId() { return (String) get("productId"); }
    public void setProductName(String productName) { put("productName", productName); }
    public String getProductName() { return (String) get("productName"); }
    public void setProductDesc(String productDesc) { put("productDesc", productDesc); }
    public void setRoleId(String roleId) { put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { put("roleName", roleName); }
    public void setServerId(String serverId) { put("serverId", serverId); }
    public void setServerName(String serverName) { put("serverName", serverName); }
    public void setOrderId(String orderId) { put("orderId", orderId); }
}
