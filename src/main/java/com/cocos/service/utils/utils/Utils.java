/*
 * Reports "android" as the platform name on every call.
 */
package com.cocos.service.utils.utils;

public class Utils {
    public static String getPlatformName() {
        return "android";
    }
}
