package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments),
 * a share service that is not rebuilt here: only its NAME, which ShareSDK.getPlatform and
 * OnekeyShare.setPlatform take.
 */
public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
