/*
 * Carries the WeChat avatar URL, nickname and openid; the same body serves both logging in and
 * binding WeChat.
 */
package com.misaza.yiding.bean;

/**
 * 微信登录/绑定微信的请求
 */
public class WXLoginReqMode {

    private String headimgurl;
    private String nickname;
    private String openid;

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
