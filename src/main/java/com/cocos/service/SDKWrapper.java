/*
 * Keeps one process-wide list of four SDK classes and forwards every SDK call and activity event
 * to each of them in list order. init must run first: it stores the context and builds the list,
 * and the forwarding methods walk or index that list. initSdk reaches one class by index, while
 * login, pay, logout and reportRoleInfo go to all four with the same listener, so any class that
 * answers calls it. getGameSdkCfgByKey reads the bundled JSON config through GlobalFuncUtil.
 */
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.service.sdkCommon.SDKClass;
import com.cocos.service.sdkCommon.login.ILoginRespListener;
import com.cocos.service.sdkCommon.login.LoginReq;
import com.cocos.service.sdkCommon.logout.ILogoutRespListenner;
import com.cocos.service.sdkCommon.pay.IPayRespListener;
import com.cocos.service.sdkCommon.pay.PayReq;
import com.cocos.service.sdkCommon.roleInfo.RoleInfo;
import com.cocos.service.sdkCommon.sdkInit.IInitRespListener;
import com.cocos.service.sdkCommon.sdkInit.InitParams;
import com.cocos.service.utils.GlobalFuncUtil;
import com.cocos.service.utils.utils.DxLog;
import com.cocos.service.wraps.BuglyWrap;
import com.cocos.service.wraps.CommonWrap;
import com.cocos.service.wraps.Play800Wrap;
import com.cocos.service.wraps.ThinkingAnalyticsWrap;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the SDK classes, index 0..3 in the order created by init, and hands each call and
 * activity event to them.
 */
public class SDKWrapper {
    /**
     * Created eagerly when the class loads, so shared never returns null and every caller sees the
     * same list and context.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * The context last given to init; GlobalFuncUtil reads the config asset through it.
     */
    private Context mContext;
    /**
     * Null until init, so any forward before onCreate fails; after init its order fixes the
     * indexes used by initSdk.
     */
    private List<SDKClass> sdkClasses;

    public static SDKWrapper shared() {
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void init(Context context) {
        mContext = context;
        // Order gives index 0 CommonWrap, 1 Play800Wrap, 2 BuglyWrap, 3 ThinkingAnalyticsWrap; a
        // second init replaces the whole list with new instances.
        sdkClasses = Arrays.asList(new CommonWrap(), new Play800Wrap(), new BuglyWrap(), new ThinkingAnalyticsWrap());
        for (SDKClass sdk : sdkClasses) {
            DxLog.i("SDKWrapper", "==> init " + sdk.getClass().getSimpleName());
            sdk.init(context);
        }
    }

    public void initSdk(int index, InitParams params, IInitRespListener listener) {
        // No bounds check here: an index outside 0..3 throws IndexOutOfBoundsException from the
        // list.
        sdkClasses.get(index).initSdk(params, listener);
    }

    /**
     * Returns the value under section and key of the game SDK config, or "" when it is missing.
     */
    public String getGameSdkCfgByKey(String section, String key) {
        try {
            // Any failure, from a missing asset or bad JSON to an absent section or key, ends in
            // the catch below.
            return new JSONObject(GlobalFuncUtil.getGameSdkConfig()).getJSONObject(section).getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public void login(LoginReq loginReq, ILoginRespListener listener) {
        for (SDKClass sdk : sdkClasses) sdk.login(loginReq, listener);
    }

    public void pay(PayReq payReq, IPayRespListener listener) {
        for (SDKClass sdk : sdkClasses) sdk.pay(payReq, listener);
    }

    public void logout(ILogoutRespListenner listener) {
        for (SDKClass sdk : sdkClasses) sdk.logout(listener);
    }

    public void reportRoleInfo(RoleInfo roleInfo) {
        for (SDKClass sdk : sdkClasses) sdk.reportRoleInfo(roleInfo);
    }

    public void onStart() {
        for (SDKClass sdk : sdkClasses) sdk.onStart();
    }

    public void onPause() {
        for (SDKClass sdk : sdkClasses) sdk.onPause();
    }

    public void onResume() {
        for (SDKClass sdk : sdkClasses) sdk.onResume();
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : sdkClasses) sdk.onNewIntent(intent);
    }

    public void onStop() {
        for (SDKClass sdk : sdkClasses) sdk.onStop();
    }

    public void onDestroy() {
        for (SDKClass sdk : sdkClasses) sdk.onDestroy();
    }

    public void onRestart() {
        for (SDKClass sdk : sdkClasses) sdk.onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass sdk : sdkClasses) sdk.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKClass sdk : sdkClasses) sdk.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass sdk : sdkClasses) sdk.onRestoreInstanceState(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : sdkClasses) sdk.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (SDKClass sdk : sdkClasses) sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPressed() {
        for (SDKClass sdk : sdkClasses) sdk.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses |= rather than ||, so every class sees the key even after one has handled it; for
        // answers false, true, false, false the result is true.
        boolean handled = false;
        for (SDKClass sdk : sdkClasses) handled |= sdk.onKeyDown(keyCode, event);
        return handled;
    }
}
