/*
 * Reads the bundled SDK config asset and copies text to the clipboard.
 */
package com.cocos.service.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cocos.service.SDKWrapper;

import java.io.IOException;
import java.util.Scanner;

public class GlobalFuncUtil {
    /**
     * Returns the text of the game SDK config, assets/gameSdkConfig.json.
     */
    public static String getGameSdkConfig() throws IOException {
        // Uses SDKWrapper's stored context, so SDKWrapper.init must have run; try-with-resources
        // closes the asset stream.
        try (Scanner scanner = new Scanner(SDKWrapper.shared().getContext().getAssets().open("gameSdkConfig.json"), "UTF-8")) {
            // The \A delimiter makes the whole stream one token; an empty file makes next throw
            // NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    public static void copyStrToClipboard(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
    }
}
