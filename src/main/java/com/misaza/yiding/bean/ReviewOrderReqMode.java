/*
 * Request for reviewing either an order's goods or a master; one class serves both, and which
 * fields are set decides the kind. The master fields dsId, review and star are public and assigned
 * directly, while the goods fields go through setters. is_share_hw is a primitive boolean, so
 * unlike the other fields it is never null and holds false when not set.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评价请求。评价商品填 orderId、detail、is_share_hw、ratingValue；评价大师填 dsId、review、star。
 * 两者都带 tagNames 和 reviewImages；没填的字段为 null，不会发送。
 */
public class ReviewOrderReqMode implements Serializable {

    public String dsId;
    public String review;
    /**
     * star is a String, so the caller formats the score as text.
     */
    public String star;

    private String orderId;
    private String detail;
    private boolean is_share_hw;
    /**
     * One entry per rating dimension, each holding the rating's id and the score given.
     */
    private ArrayList<RatingValueBean> ratingValue;
    private ArrayList<String> tagNames;
    private ArrayList<ReviewImagesBean> reviewImages;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIs_share_hw(boolean is_share_hw) {
        this.is_share_hw = is_share_hw;
    }

    public void setRatingValue(ArrayList<RatingValueBean> ratingValue) {
        this.ratingValue = ratingValue;
    }

    public void setTagNames(ArrayList<String> tagNames) {
        this.tagNames = tagNames;
    }

    public void setReviewImages(ArrayList<ReviewImagesBean> reviewImages) {
        this.reviewImages = reviewImages;
    }

    public static class RatingValueBean implements Serializable {
        /**
         * rating_id : 1
         * value : 5
         */
        private int rating_id;
        private int value;

        public void setRating_id(int rating_id) {
            this.rating_id = rating_id;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Images travel inline as Base64 text with a name and a MIME type, in the same shape as the
     * after-sales refund images.
     */
    public static class ReviewImagesBean implements Serializable {
        /**
         * name : refoundImage
         * base64EncodedData : /9j/4AAQ...
         * type : image/jpeg
         */
        private String name;
        private String base64EncodedData;
        private String type;

        public void setName(String name) {
            this.name = name;
        }

        public void setBase64EncodedData(String base64EncodedData) {
            this.base64EncodedData = base64EncodedData;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
