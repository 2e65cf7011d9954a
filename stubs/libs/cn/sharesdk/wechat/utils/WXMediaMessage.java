package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils), a share service that is not
 * rebuilt here: a message from WeChat and the object it carries.
 */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** What a message can carry, e.g. a WXAppExtendObject. */
    public interface IMediaObject {
    }
}
