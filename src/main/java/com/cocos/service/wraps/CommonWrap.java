/*
 * Connects the game's script side to basic Android features: init starts the JSB bridge,
 * initializes GameSdkBridge and registers two script callbacks, one copying text to the clipboard
 * and one sending the game SDK config back to script. The clipboard copy uses the context saved in
 * init, and both callbacks exist only after init has run. The back button, by onBackPressed or a
 * KEYCODE_BACK key-down, opens a confirmation dialog whose positive button finishes the current
 * activity.
 */
package com.cocos.service.wraps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cocos.service.bridge.GameSdkBridge;
import com.cocos.service.sdkCommon.SDKClass;
import com.cocos.service.utils.GlobalFuncUtil;
import com.cocos.service.utils.utils.DxLog;
import com.cocos.service.utils.utils.JsbBridgeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWrap extends SDKClass {
    static Activity iActivity;
    /**
     * Set in init; copyStrToClipboard passes it to the clipboard helper.
     */
    static Context curContext;

    @Override
    public void init(Context ct) {
        super.init(ct);
        curContext = ct;
        JsbBridgeUtil.start(ct);
        GameSdkBridge.init();
        initJsbBridgeFunc();
    }

    private static void initJsbBridgeFunc() {
        JsbBridgeUtil.putCallback("copyStrToClipboard", (jsonObject) -> {
            copyStrToClipboard(jsonObject);
        });

        JsbBridgeUtil.putCallback("getGameSdkConfig", (jsonObject) -> {
            getGameSdkConfig();
        });
    }

    /**
     * Expects {"value": text}; a null object is ignored and a missing key is only logged, so
     * nothing is copied.
     */
    static void copyStrToClipboard(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                GlobalFuncUtil.copyStrToClipboard(curContext,jsonObject.getString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the config string and replies on "getGameSdkConfigCb"; if reading or parsing fails
     * the exception is swallowed and script gets no reply.
     */
    static void getGameSdkConfig() {
        try {
            String cfg = GlobalFuncUtil.getGameSdkConfig();
            JsbBridgeUtil.sendToScript("getGameSdkConfigCb", new JSONObject(cfg));
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAlertDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        DxLog.d("SDKClass", "==> onKeyDown: " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertDialog();
        }
        // Returns false for every key, after showing the dialog for back.
        return false;
    }

    private void showAlertDialog() {
        final Activity activity = getCurrentActivity();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        activity.finish();
                        break;
                    // Cancel, and neutral, which is not set on this dialog, just close the dialog.
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        break;
                }
            }
        };
        new AlertDialog.Builder(getCurrentActivity()).setTitle("系统提示").setMessage("确定要退出吗")
                .setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
    }
}
