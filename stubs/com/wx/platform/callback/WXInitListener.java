// Stand-in for the channel platform's WXInitListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXInitListener {
    void onInitSuccess();
    void onInitFailure(String msg);
}
