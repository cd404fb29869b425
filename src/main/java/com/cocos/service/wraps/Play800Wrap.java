/*
 * Adapts the WXCommPlatform SDK to the SDKClass interface for login, logout, payment, role
 * reporting, exit and lifecycle events. init starts the platform, and its success callback marks
 * it ready, starts another SDK through SDKWrapper, installs an account listener and replays any
 * login asked for earlier, since login returns early until then. Results go to the listener the
 * caller passed, or, for login and logout when that is null, to script via JsbBridgeUtil under
 * "sdkLoginCb" or "sdkLogoutCb". Lifecycle overrides call the base and then forward the event to
 * the platform with the current activity.
 */
package com.cocos.service.wraps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.service.SDKWrapper;
import com.cocos.service.sdkCommon.SDKClass;
import com.cocos.service.sdkCommon.accountView.AccountViewParams;
import com.cocos.service.sdkCommon.accountView.IAccountViewRespListener;
import com.cocos.service.sdkCommon.login.ILoginRespListener;
import com.cocos.service.sdkCommon.login.LoginReq;
import com.cocos.service.sdkCommon.login.LoginResp;
import com.cocos.service.sdkCommon.logout.ILogoutRespListenner;
import com.cocos.service.sdkCommon.logout.LogoutResp;
import com.cocos.service.sdkCommon.pay.IPayRespListener;
import com.cocos.service.sdkCommon.pay.PayReq;
import com.cocos.service.sdkCommon.pay.PayResp;
import com.cocos.service.sdkCommon.roleInfo.RoleInfo;
import com.cocos.service.sdkCommon.sdkInit.IInitRespListener;
import com.cocos.service.sdkCommon.sdkInit.InitParams;
import com.cocos.service.utils.utils.DxLog;
import com.cocos.service.utils.utils.JsbBridgeUtil;
import com.wx.platform.WXCommPlatform;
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

import org.json.JSONException;
import org.json.JSONObject;

public class Play800Wrap extends SDKClass {

    String LOG_TAG="Play800Wrap";
    /**
     * True only after the platform's init success callback; login does nothing while it is false.
     */
    Boolean _initSucc = false;
    /**
     * Set by login before the ready check, so a login made before init completes is replayed from
     * onInitSuccess; nothing in this class resets it.
     */
    Boolean _requestLogined = false;

    /**
     * The latest listener passed to login; the replayed login reuses it, so a null listener means
     * results go to script instead.
     */
    ILoginRespListener _loginCbListener = null;
    ILogoutRespListenner _logoutCbListener = null;
    IPayRespListener _payCbListener = null;

    RoleInfo _recordRoleInfo = null;

    @Override
    public void init(Context curContext) {
        super.init(curContext);
        DxLog.i(LOG_TAG,"==>init()  ");
        WXCommPlatform.getInstance().onCreate(getCurrentActivity(), new WXInitListener() {
            @Override
            public void onInitSuccess() {
                // Set before the replay below, because login checks this flag first.
                _initSucc = true;
                DxLog.i(LOG_TAG,"==>init success");
                // Starts ThinkingAnalyticsWrap, index 3 in SDKWrapper, with no params and no listener.
                SDKWrapper.shared().initSdk(3,null,null);
                addAccountListener();
                // Replays the pending login with a null request and the saved listener; it passes
                // the ready check now because _initSucc was set above.
                if(_requestLogined){
                    DxLog.i(LOG_TAG,"==>request relogin");
                    login(null,_loginCbListener);
                }
            }

            @Override
            public void onInitFailure(String s) {
                // Nothing here retries init after a failure, so later login calls keep returning
                // early without any response.
                _initSucc = false;
                DxLog.i(LOG_TAG,"==>init fail");
            }
        });
    }

    /**
     * Installed only after init succeeds. When the platform reports time over, the current
     * activity is finished; its logout notice is ignored.
     */
    private void addAccountListener(){
        WXCommPlatform.getInstance().addAccountListener(new WXAccountListener() {
            @Override
            public void onTimeOver() {
                getCurrentActivity().finish();
            }

            @Override
            public void onAccountLogout() {

            }
        });
    }

    @Override
    public void login(LoginReq loginReq, final ILoginRespListener loginCbListener) {
        // The listener and request flag are stored before the ready check so an early call can be
        // replayed after init.
        _loginCbListener = loginCbListener;
        _requestLogined = true;
        DxLog.i(LOG_TAG,"==>login()  inited: "+_initSucc.toString());
        // Before init succeeds this returns without calling the listener; the response comes
        // later, from the replay.
        if(!_initSucc) return;
        WXCommPlatform.getInstance().login(getCurrentActivity(), new WXLoginListener() {
            @Override
            public void onLoginSuccess(WXUser user) {
                try {

                    // user.getData() must be JSON text. If it does not parse, the login is reported
                    // as failed.
                    JSONObject respJson= new JSONObject(user.getData());
                    // Code 0 means success; the platform's uid becomes the user id and its session
                    // id the token.
                    LoginResp rsp = new LoginResp(0,"登录成功",respJson);
                    rsp.setUserId(user.getUid());
                    rsp.setToken(user.getSessionId());
                    if(_loginCbListener!=null){
                        _loginCbListener.onResp(rsp);
                    }else{
                        JsbBridgeUtil.sendToScript("sdkLoginCb", rsp);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through the failure path, so the caller sees code 4
                    // instead of a success.
                    onLoginFailure(e.getMessage());
                }
            }

            @Override
            public void onLoginFailure(String s) {
                // Every platform login failure, whatever its message, is reported as code 4 with
                // the same fixed message; the platform's string is dropped.
                LoginResp rsp = new LoginResp(4, "初始化失败", null);
                if(_loginCbListener!=null){
                    _loginCbListener.onResp(rsp);
                }else{
                    JsbBridgeUtil.sendToScript("sdkLoginCb", rsp);
                }
            }
        });
    }

    @Override
    public void pay(PayReq payReq, final IPayRespListener payCbListener) {
        // Payment results go only to this listener; unlike login and logout there is no script
        // fallback.
        _payCbListener = payCbListener;
        WXPayInfo wxPayInfo = new WXPayInfo();
        // One unit per order, with a fixed ratio of 10 sent to the platform.
        wxPayInfo.setGoodsCount(1);
        wxPayInfo.setRatio(10);

        wxPayInfo.setExtraInfo(payReq.getExtraInfo());
        // nPrice is in yuan and may have a decimal part: "6" becomes 600 fen, "6.5" becomes 650.
        wxPayInfo.setPrice((int) Math.round(Double.parseDouble(payReq.getnPrice())*100)); //价格单位是分。
        wxPayInfo.setProductId(payReq.getProductId());
        wxPayInfo.setProductName(payReq.getProductName());
        wxPayInfo.setProductDesc(payReq.getProductDesc());
        wxPayInfo.setRoleId(payReq.getRoleId());
        wxPayInfo.setRoleLevel(payReq.getRoleLevel());
        wxPayInfo.setRoleName(payReq.getRoleName());
        wxPayInfo.setServerId(payReq.getServerId());
        wxPayInfo.setServerName(payReq.getServerName());
        DxLog.i(LOG_TAG,"==>pay()  "
                + "ext="+wxPayInfo.getExtraInfo()
                +"'productId="+wxPayInfo.getProductId()
                +"'productName="+wxPayInfo.getProductName());


        // The order id is the text "2019" followed by the current milliseconds, e.g. 1234 gives
        // "20191234"; two calls in the same millisecond get the same id.
        wxPayInfo.setOrderId("2019" + System.currentTimeMillis());
        WXCommPlatform.getInstance().pay(getCurrentActivity(), wxPayInfo, new WXPayListener() {
            @Override
            public void onPaySuccess(String s) {
                JSONObject rspJson=new JSONObject();
                // Success is code 0 and failure 123001, both with an empty JSON body; the strings
                // the platform passes are not forwarded.
                PayResp rsp = new PayResp(0,"支付成功",rspJson);
                _payCbListener.onResp(rsp);
            }

            @Override
            public void onPayFailure(String s, String s1) {
                JSONObject rspJson=new JSONObject();
                PayResp rsp = new PayResp(123001,"支付失败",rspJson);
                _payCbListener.onResp(rsp);
            }
        });
    }

    @Override
    public void accountView(AccountViewParams accountViewParams, IAccountViewRespListener iAccountViewRespListener) {

    }

    @Override
    public void logout(ILogoutRespListenner logoutCbListener) {
        // As with login, results go to this listener or, when it is null, to script on
        // "sdkLogoutCb"; code 0 means success and 1 failure.
        _logoutCbListener = logoutCbListener;
        DxLog.i(LOG_TAG,"==>logout()  ");
        WXCommPlatform.getInstance().logout(getCurrentActivity(), new WXLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                DxLog.i(LOG_TAG,"==>onLogoutResult() success");
                JSONObject json = new JSONObject();
                LogoutResp rsp = new LogoutResp(0,"退出成功",json);
                if(_logoutCbListener!=null){
                    _logoutCbListener.onResp(rsp);
                }else{
                    JsbBridgeUtil.sendToScript("sdkLogoutCb", rsp);
                }
            }

            @Override
            public void onLogoutFailure(String s) {
                JSONObject json = new JSONObject();
                LogoutResp rsp = new LogoutResp(1, "退出失败", json);
                if(_logoutCbListener!=null){
                    _logoutCbListener.onResp(rsp);
                }else{
                    JsbBridgeUtil.sendToScript("sdkLogoutCb", rsp);
                }
            }
        });
    }

    @Override
    public void initSdk(InitParams initParams, IInitRespListener iInitRespListener) {

    }

    @Override
    public void reportRoleInfo(RoleInfo roleInfo) {
        // Maps the script event type to the platform's type id: "1" role creation to 1, "2" login
        // to 0, "3" level-up to 2.
        int type;
        if (roleInfo.getEventType().equals("1")) {
            //创角
            type = 1;
        } else if (roleInfo.getEventType().equals("2")) {
            //登录
            type = 0;
        } else if (roleInfo.getEventType().equals("3")){
            //升级
            type = 2;
        } else {
            // Any other event type is dropped without reporting anything.
            return;
        }
        SubmitData data = new SubmitData();
        data.setTypeId(type);
        data.setRoleId(roleInfo.getRoleId());
        data.setRoleName(roleInfo.getRoleName());
        data.setRoleLevel(roleInfo.getRoleLevel());
        data.setZoneId(roleInfo.getServerId());
        data.setZoneName(roleInfo.getServerName());
        data.setVip(roleInfo.getVipLevel());
        data.setPartyName(roleInfo.getPartyName());
        data.setCreateRoleTime(roleInfo.getRoleCreateTime());
        // Online time is always sent as "0" and is not taken from roleInfo.
        data.setOnLineTime("0");
        DxLog.i(LOG_TAG, "==>reportRoleInfo() params: " + data.toString());

        // Submitted with the current activity; no result comes back to the caller.
        WXCommPlatform.getInstance().submitRoleData(getCurrentActivity(), data);
    }

    //验证是否绑定手机号
    public void queryBindingStatus() {
        WXCommPlatform.getInstance().queryBindingStatus(new WXQueryBindingStatusListener() {
            @Override
            public void onSucceed(boolean bind) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    //绑定手机号
    public void bindPhoneNumber() {
        WXCommPlatform.getInstance().bind(getCurrentActivity(), new WXBindCallListener() {
            @Override
            public void onBindFailure(String errMsg) {

            }

            @Override
            public void onBindSucceed(String msg) {

            }
        });
    }

    @Override
    public void onStart() {
        // Each lifecycle override from here through onRequestPermissionsResult calls the base
        // first and then passes the same event and arguments to WXCommPlatform with the current
        // activity.
        super.onStart();
        WXCommPlatform.getInstance().onStart(getCurrentActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        WXCommPlatform.getInstance().onPause(getCurrentActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        WXCommPlatform.getInstance().onResume(getCurrentActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WXCommPlatform.getInstance().onNewIntent(getCurrentActivity(), intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        WXCommPlatform.getInstance().onStop(getCurrentActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WXCommPlatform.getInstance().onDestroy(getCurrentActivity());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        WXCommPlatform.getInstance().onRestart(getCurrentActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXCommPlatform.getInstance().onConfigurationChanged(getCurrentActivity(), newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXCommPlatform.getInstance().onSaveInstanceState(getCurrentActivity(), outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WXCommPlatform.getInstance().onRestoreInstanceState(getCurrentActivity(), savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WXCommPlatform.getInstance().onActivityResult(getCurrentActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WXCommPlatform.getInstance().onRequestPermissionsResult(getCurrentActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly: the platform's exit flow decides.
        // onExitSuccess and onGameExit both finish it, while onExitFailure leaves the game
        // running.
        super.onBackPressed();
        DxLog.d("SDKClass", "onBackPressed");
        WXCommPlatform.getInstance().exit(getCurrentActivity(), new WXExitListener() {
            @Override
            public void onExitFailure(String s) {}

            @Override
            public void onExitSuccess() {
                getCurrentActivity().finish();
            }

            @Override
            public void onGameExit() {
                getCurrentActivity().finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        DxLog.d("SDKClass", "==> onKeyDown: " + keyCode);
        // A back key-down runs the same exit flow as onBackPressed; the method returns false for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WXCommPlatform.getInstance().exit(getCurrentActivity(), new WXExitListener() {

                @Override
                public void onGameExit() {
                    getCurrentActivity().finish();
                }

                @Override
                public void onExitSuccess() {
                    getCurrentActivity().finish();
                }

                @Override
                public void onExitFailure(String s) {}
            });
        }
        return false;
    }

}
