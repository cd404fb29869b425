// Stand-in for the channel platform's WXPayListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXPayListener {
    void onPaySuccess(String msg);
    void onPayFailure(String code, String msg);
}
