// Stand-in for the Cocos engine's JsbBridge, the channel between the game's script and native
// code. The script side is played by a run or a test: sendToNative speaks as script, and what
// native sends goes to the script-side callback set with setScriptCallback.
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback nativeCallback;
    private static ICallback scriptCallback;

    public static void setCallback(ICallback callback) {
        nativeCallback = callback;
    }

    public static void sendToScript(String arg0, String arg1) {
        if (scriptCallback != null) scriptCallback.onScript(arg0, arg1);
    }

    public static void setScriptCallback(ICallback callback) {
        scriptCallback = callback;
    }

    public static void sendToNative(String arg0, String arg1) {
        if (nativeCallback != null) nativeCallback.onScript(arg0, arg1);
    }
}
