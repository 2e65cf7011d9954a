package com.misaza.yiding.bean.resp;

/**
 * WeChat's answer to the sns/oauth2/access_token call.
 */
public class WXAccessToken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
