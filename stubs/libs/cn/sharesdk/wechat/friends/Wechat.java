package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends),
 * a share service that is not rebuilt here: only its NAME, which ShareSDK.getPlatform and
 * OnekeyShare.setPlatform take.
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
