/*
 * Seller summary with name, id, avatar, QR content and totals; total_order_amount is a string
 * while the order counter and view count are ints, and every field is private behind a plain
 * getter and setter.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class MasterInfoBean implements Serializable {


    /**
     * seller_id : 6
     * qr_content : 3
     * total_order_amount : 568.4600
     * total_order_counter : 7
     * total_views : 31311
     */

    private String seller_name;
    private String seller_id;
    private String avatar;
    /**
     * Kept as a string even though the sample value is 3.
     */
    private String qr_content;
    /**
     * Kept as a string, so a value such as 568.4600 from the sample keeps its four decimal places
     * without parsing.
     */
    private String total_order_amount;
    private int total_order_counter;
    /**
     * Plain int, so a view count above Integer.MAX_VALUE (2147483647) cannot be stored here.
     */
    private int total_views;

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQr_content() {
        return qr_content;
    }

    public void setQr_content(String qr_content) {
        this.qr_content = qr_content;
    }

    public String getTotal_order_amount() {
        return total_order_amount;
    }

    public void setTotal_order_amount(String total_order_amount) {
        this.total_order_amount = total_order_amount;
    }

    public int getTotal_order_counter() {
        return total_order_counter;
    }

    public void setTotal_order_counter(int total_order_counter) {
        this.total_order_counter = total_order_counter;
    }

    public int getTotal_views() {
        return total_views;
    }

    public void setTotal_views(int total_views) {
        this.total_views = total_views;
    }
}
