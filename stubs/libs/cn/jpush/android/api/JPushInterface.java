package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), a push service that is not rebuilt
 * here: no pushes arrive, so the alias this device would be known by goes nowhere.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
