/*
 * Parameter type of SDKClass.accountView; it holds no fields.
 */
package com.cocos.service.sdkCommon.accountView;

public class AccountViewParams {
}
