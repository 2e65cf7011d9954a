package cn.sharesdk.framework;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework), a share service that is not rebuilt
 * here. Nothing is sent anywhere: each share made through a Platform or OnekeyShare is kept in
 * this process's list of records (getRecords) and reported with a Toast "已分享到<platform>".
 */
public class ShareSDK {

    /** One share as it would have been sent. platform is the platform's NAME. */
    public static final class Record {
        public final String platform;
        public final String title;
        public final String text;
        public final String url;
        public final String imageUrl;

        Record(String platform, String title, String text, String url, String imageUrl) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** The shares made in this process, oldest first (tests read and clear it). */
    public static List<Record> getRecords() {
        return RECORDS;
    }

    /** Records a share and tells the user; with no context the application's is used. */
    public static void share(Context context, String platform, String title, String text, String url, String imageUrl) {
        RECORDS.add(new Record(platform, title, text, url, imageUrl));
        if (context == null) {
            context = application();
        }
        if (context != null) {
            Toast.makeText(context, "已分享到" + label(platform), Toast.LENGTH_SHORT).show();
        }
    }

    /** The name users know a platform by, e.g. "微信" for Wechat.NAME. */
    public static String label(String platform) {
        if (Wechat.NAME.equals(platform)) {
            return "微信";
        } else if (WechatMoments.NAME.equals(platform)) {
            return "微信朋友圈";
        } else if (SinaWeibo.NAME.equals(platform)) {
            return "新浪微博";
        } else if (QQ.NAME.equals(platform)) {
            return "QQ";
        }
        return platform;
    }

    /** Platform.share gets no context from the app, so the running application is looked up. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
