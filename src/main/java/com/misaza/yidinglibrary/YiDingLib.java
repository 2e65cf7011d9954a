package com.misaza.yidinglibrary;

/**
 * Library-wide settings; debug mode turns LogHelper's output on.
 */
public class YiDingLib {

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
