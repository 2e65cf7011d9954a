package com.misaza.yiding.bean;

import java.io.Serializable;

public class UseConpouReqMode implements Serializable {


    /**
     * cart_id : 172489
     * coupon_code : TEST123
     */

    private String cart_id;
    /**
     * Both values are strings, as in the sample above.
     */
    private String coupon_code;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
