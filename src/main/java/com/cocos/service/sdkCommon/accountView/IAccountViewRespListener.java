/*
 * Listener type of SDKClass.accountView; it declares no methods.
 */
package com.cocos.service.sdkCommon.accountView;

public interface IAccountViewRespListener {
}
