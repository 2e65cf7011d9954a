/*
 * Comment on a goods post: the text goes in detail and the post's id in hwId, both set as Strings.
 */
package com.misaza.yiding.bean;

/**
 * 好物评论的请求体: {"detail","hwId"}.
 */
public class ReviewGoodsReqMode {

    private String detail;
    private String hwId;

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }
}
