/*
 * Holds the openid, nickname and head image link from WeChat's user-info reply. openid is also the
 * field WXAccessToken carries.
 */
package com.misaza.yiding.bean.resp;

/**
 * WeChat's answer to the sns/userinfo call.
 */
public class WXLoginMode {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
