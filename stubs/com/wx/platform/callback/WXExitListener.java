// Stand-in for the channel platform's WXExitListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXExitListener {
    void onExitFailure(String msg);
    void onExitSuccess();
    void onGameExit();
}
