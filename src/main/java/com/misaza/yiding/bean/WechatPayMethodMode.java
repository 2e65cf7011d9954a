/*
 * WeChat Pay parameters that the server returns as a JSON string inside data. Gson parses the
 * string into these fields, which are then read only through getters.
 */
package com.misaza.yiding.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数，服务器以 JSON 字符串放在 data 中返回
 */
public class WechatPayMethodMode implements Serializable {

    /**
     * appid : wx0000000000000000
     * partnerid : 1900000109
     * prepayid : wx201410272009395522657a690389285100
     * package : Sign=WXPay
     * noncestr : 5K8264ILTKCH16CQ2502SI8ZNMTM67VS
     * timestamp : 1412000000
     * sign : C380BEC2BFD727A4B6845133519F3AD6
     */

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package 是 Java 关键字，所以字段另起名字
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * The only numeric field here, so a timestamp from the server that is not a number makes the
     * parse fail.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
