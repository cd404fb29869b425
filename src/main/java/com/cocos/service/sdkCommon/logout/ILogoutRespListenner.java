/*
 * Receives the LogoutResp of a logout call through onResp.
 */
package com.cocos.service.sdkCommon.logout;

public interface ILogoutRespListenner {
    void onResp(LogoutResp resp);
}
