package com.misaza.yiding.app;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's process: the logged-in user and screen state shared by every screen, and the set-up of
 * the services the screens call.
 */
public class YiDingApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static String token;
    public static String userId = "";
    public static boolean isLogin;
    /** Set while Settings binds WeChat, so the WeChat answer binds instead of logging in. */
    public static boolean isBindWX;
    /** The main tab last chosen. */
    public static int CURRENT_INDEX;
    public static String cartId;
    public static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }
}
