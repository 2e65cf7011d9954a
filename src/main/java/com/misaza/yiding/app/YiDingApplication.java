package com.misaza.yiding.app;

import android.app.Application;

import com.misaza.yiding.message.GoodsLocalMessageProvider;
import com.misaza.yiding.message.GoodsMessageProvider;
import com.misaza.yiding.message.OrderMessageProvider;
import com.misaza.yiding.message.OrderPluginProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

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
        // Chat: the goods and order cards, and the "发起订单" plugin under the input box.
        RongIM.registerMessageTemplate(new GoodsMessageProvider());
        RongIM.registerMessageTemplate(new GoodsLocalMessageProvider());
        RongIM.registerMessageTemplate(new OrderMessageProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new OrderPluginProvider());
    }
}
