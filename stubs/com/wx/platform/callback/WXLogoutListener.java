// Stand-in for the channel platform's WXLogoutListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXLogoutListener {
    void onLogoutSuccess();
    void onLogoutFailure(String msg);
}
