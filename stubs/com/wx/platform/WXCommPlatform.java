// Stand-in for the channel's sign-in and billing platform, whose SDK is not served. It answers
// init on the main looper, signs in its user (a guest until a test sets another, or clears it
// to make login and logout fail), answers pay unpaid until a test sets paid, keeps the account
// and exit listeners for the player's answer, and logs role data, binding calls and events.
package com.wx.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXBindCallListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.callback.WXQueryBindingStatusListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import java.util.UUID;

public class WXCommPlatform {
    public static final String TAG = "WXCommPlatform";
    private static final WXCommPlatform instance = new WXCommPlatform();

    public WXUser user = new WXUser("guest", UUID.randomUUID().toString(), "{\"guest\":true}");
    public boolean paid;
    public WXAccountListener accountListener;
    public WXExitListener exitListener;

    public static WXCommPlatform getInstance() {
        return instance;
    }

    public void onCreate(Activity activity, final WXInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "init success");
            listener.onInitSuccess();
        });
    }

    public void addAccountListener(WXAccountListener listener) {
        accountListener = listener;
    }

    public void login(Activity activity, WXLoginListener listener) {
        if (user != null) listener.onLoginSuccess(user);
        else listener.onLoginFailure("not signed in");
    }

    public void logout(Activity activity, WXLogoutListener listener) {
        if (user != null) listener.onLogoutSuccess();
        else listener.onLogoutFailure("not signed in");
    }

    public void pay(Activity activity, WXPayInfo payInfo, WXPayListener listener) {
        Log.i(TAG, "pay " + payInfo);
        if (paid) listener.onPaySuccess("paid");
        else listener.onPayFailure("-1", "unpaid");
    }

    public void submitRoleData(Activity activity, SubmitData data) {
        Log.i(TAG, "submitRoleData " + data);
    }

    public void queryBindingStatus(WXQueryBindingStatusListener listener) {
        Log.i(TAG, "queryBindingStatus");
    }

    public void bind(Activity activity, WXBindCallListener listener) {
        Log.i(TAG, "bind");
    }

    public void exit(Activity activity, WXExitListener listener) {
        Log.i(TAG, "exit");
        exitListener = listener;
    }

    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onConfigurationChanged(Activity activity, Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }
    public void onSaveInstanceState(Activity activity, Bundle outState) { Log.i(TAG, "onSaveInstanceState"); }
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) { Log.i(TAG, "onRestoreInstanceState"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult"); }
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { Log.i(TAG, "onRequestPermissionsResult"); }
}
