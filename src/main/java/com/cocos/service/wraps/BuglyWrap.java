/*
 * Starts Bugly crash reporting from the game SDK config: initSdk reads BUGLY.APP_ID from the
 * config JSON and hands it to CrashReport, and testJavaCrash forces a test crash through the same
 * library.
 */
package com.cocos.service.wraps;

import com.cocos.service.sdkCommon.SDKClass;
import com.cocos.service.sdkCommon.sdkInit.IInitRespListener;
import com.cocos.service.sdkCommon.sdkInit.InitParams;
import com.cocos.service.sdkCommon.sdkInit.InitRespParams;
import com.cocos.service.utils.GlobalFuncUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class BuglyWrap extends SDKClass {


    @Override
    public void initSdk(InitParams params, final IInitRespListener listener){
        try {
            String cfg = GlobalFuncUtil.getGameSdkConfig();
            JSONObject jsonObject = new JSONObject(cfg);
            JSONObject buglyCfg = jsonObject.getJSONObject("BUGLY");
            String APP_ID = buglyCfg.getString("APP_ID");
            CrashReport.initCrashReport(getApplicationContext(), APP_ID, true);
            // Success and any failure while reading the config or starting Bugly both send an
            // empty InitRespParams, so the listener learns only that init finished.
            listener.onResp(new InitRespParams());
        } catch (Exception e) {
            listener.onResp(new InitRespParams());
        }
    }

    public void testJavaCrash() {
        CrashReport.testJavaCrash();
    }
}
