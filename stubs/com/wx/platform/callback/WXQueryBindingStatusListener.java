// Stand-in for the channel platform's WXQueryBindingStatusListener (see WXCommPlatform).
package com.wx.platform.callback;

public interface WXQueryBindingStatusListener {
    void onSucceed(boolean bind);
    void onFailure(String msg);
}
