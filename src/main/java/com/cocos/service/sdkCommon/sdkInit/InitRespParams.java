/*
 * Answer type given to IInitRespListener; it holds no fields.
 */
package com.cocos.service.sdkCommon.sdkInit;

public class InitRespParams {
}
