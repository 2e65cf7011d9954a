package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq),
 * a share service that is not rebuilt here: only its NAME, which ShareSDK.getPlatform and
 * OnekeyShare.setPlatform take.
 */
public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
