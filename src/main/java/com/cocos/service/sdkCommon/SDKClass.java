/*
 * Gives each SDK wrap a shared base: init stores the context SDKWrapper passes in, and the getters
 * derive the activity and application context from it. The call and event methods are empty hooks
 * with the same signatures SDKWrapper forwards, so a subclass overrides only the ones it handles
 * and the rest stay silent.
 */
package com.cocos.service.sdkCommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.service.sdkCommon.accountView.AccountViewParams;
import com.cocos.service.sdkCommon.accountView.IAccountViewRespListener;
import com.cocos.service.sdkCommon.login.ILoginRespListener;
import com.cocos.service.sdkCommon.login.LoginReq;
import com.cocos.service.sdkCommon.logout.ILogoutRespListenner;
import com.cocos.service.sdkCommon.pay.IPayRespListener;
import com.cocos.service.sdkCommon.pay.PayReq;
import com.cocos.service.sdkCommon.roleInfo.RoleInfo;
import com.cocos.service.sdkCommon.sdkInit.IInitRespListener;
import com.cocos.service.sdkCommon.sdkInit.InitParams;

/**
 * Base of the SDK wraps: keeps the context given to init. Every call and activity event does
 * nothing here; a wrap overrides the ones it handles.
 */
public class SDKClass {
    /**
     * Null until init; every getter below reads it.
     */
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getCurrentActivity() {
        // The cast throws ClassCastException unless init received an Activity, as AppActivity
        // passes itself.
        return (Activity) mContext;
    }

    public Context getApplicationContext() {
        // Calls through the stored context, so it throws NullPointerException if called before
        // init.
        return mContext.getApplicationContext();
    }

    public void initSdk(InitParams params, IInitRespListener listener) {}

    public void login(LoginReq loginReq, ILoginRespListener listener) {}

    public void pay(PayReq payReq, IPayRespListener listener) {}

    public void logout(ILogoutRespListenner listener) {}

    public void accountView(AccountViewParams params, IAccountViewRespListener listener) {}

    public void reportRoleInfo(RoleInfo roleInfo) {}

    public void onStart() {}

    public void onPause() {}

    public void onResume() {}

    public void onNewIntent(Intent intent) {}

    public void onStop() {}

    public void onDestroy() {}

    public void onRestart() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onBackPressed() {}

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // False by default, so a class that does not override this never makes
        // SDKWrapper.onKeyDown report the key handled.
        return false;
    }
}
