package com.belvetor.zhj.mylibrary.utils;

/**
 * The app's log settings: its tag and whether debug logging is on.
 */
public class MyLog {
    private static String sTag = "MyLog";
    private static boolean sDebug;

    public static void init(String tag, boolean debug) {
        sTag = tag;
        sDebug = debug;
    }
}
