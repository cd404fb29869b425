/*
 * Receives the LoginResp of a login call through onResp.
 */
package com.cocos.service.sdkCommon.login;

public interface ILoginRespListener {
    void onResp(LoginResp resp);
}
