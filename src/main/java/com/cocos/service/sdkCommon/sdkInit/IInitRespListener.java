/*
 * Receives the InitRespParams of an initSdk call through onResp.
 */
package com.cocos.service.sdkCommon.sdkInit;

public interface IInitRespListener {
    void onResp(InitRespParams resp);
}
