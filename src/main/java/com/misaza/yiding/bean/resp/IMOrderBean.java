/*
 * Order summary with id, name, seller name, avatar and two integer money fields; all six private
 * fields go through plain getters and setters.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class IMOrderBean implements Serializable {

    /**
     * shipping_amount : 0
     * order_id : 100000464
     * order_name : 宠物餐厅 £22.00
     * avatar :
     * grand_total : 22
     */

    private int shipping_amount;
    private String order_id;
    private String order_name;
    /**
     * Has no entry in the sample block above but is handled like the other string fields.
     */
    private String ds_name;
    private String avatar;
    /**
     * Stored as an int like shipping_amount, so a total here has no fractional part; the sample
     * value is 22.
     */
    private int grand_total;

    public int getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(int shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getDs_name() {
        return ds_name;
    }

    public void setDs_name(String ds_name) {
        this.ds_name = ds_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(int grand_total) {
        this.grand_total = grand_total;
    }
}
