package com.misaza.yiding.bean;

import java.io.Serializable;

public class UseConpouReqMode implements Serializable {


    /**
     * cart_id : 172489
     * coupon_code : TEST123
     */

    private String cart_id;
    /**
     * The accessors use the name coupon_code; both values are strings, as in the sample above.
     */
    private String couponCode;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getCoupon_code() {
        return couponCode;
    }

    public void setCoupon_code(String coupon_code) {
        this.couponCode = coupon_code;
    }
}
