// Stand-in for the channel platform's WXAccountListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXAccountListener {
    void onTimeOver();
    void onAccountLogout();
}
