package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), a share service that is not
 * rebuilt here. show records the share through ShareSDK (nothing is sent): straight away when a
 * platform was set, otherwise after the user taps one of the four platforms in a simple dialog.
 */
public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME};

    private String title;
    private String text;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private String platform;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** There is no sign-in to skip here. */
    public void disableSSOWhenAuthorize() {
    }

    public void show(final Context context) {
        if (platform != null) {
            share(context, platform);
            return;
        }
        String[] labels = new String[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            labels[i] = ShareSDK.label(PLATFORMS[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, PLATFORMS[which]);
                    }
                })
                .show();
    }

    private void share(Context context, String platformName) {
        ShareSDK.share(context, platformName, title, text, url != null ? url : titleUrl, imageUrl);
    }
}
