/*
 * Login request handed to every SDK class; it holds no fields.
 */
package com.cocos.service.sdkCommon.login;

public class LoginReq {
}
