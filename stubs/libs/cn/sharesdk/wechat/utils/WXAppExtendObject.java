package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils), a share service that is
 * not rebuilt here: the app-link object a WXMediaMessage can carry. The app only checks its type.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
}
