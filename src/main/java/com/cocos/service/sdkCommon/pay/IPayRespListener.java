/*
 * Receives the PayResp of a pay call through onResp.
 */
package com.cocos.service.sdkCommon.pay;

public interface IPayRespListener {
    void onResp(PayResp resp);
}
