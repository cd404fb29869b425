// Stand-in for the channel platform's WXBindCallListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXBindCallListener {
    void onBindFailure(String errMsg);
    void onBindSucceed(String msg);
}
