package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo),
 * a share service that is not rebuilt here: only its NAME, which ShareSDK.getPlatform and
 * OnekeyShare.setPlatform take.
 */
public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
