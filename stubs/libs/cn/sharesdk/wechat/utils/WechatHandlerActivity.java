package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils), a share service that
 * is not rebuilt here: the base of the app's WeChat entry activity. Messages from WeChat would
 * come to these two methods; with no WeChat here none arrive, so by default they do nothing.
 */
public class WechatHandlerActivity extends Activity {

    /** WeChat asked the app for a message (from a shared app link). */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asked the app to show a message it was sent. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
