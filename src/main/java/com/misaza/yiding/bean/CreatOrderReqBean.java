/*
 * Request a master sends from chat to open a custom order for a customer. It holds both parties'
 * ids, the item name, price, shipping fee, advance-payment percentage, quantity, a free-text note,
 * and the carrier and method codes. Every value is a String, numeric ones included, so the caller
 * formats the numbers and this class checks no range.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * 大师在聊天中发起定制订单，所有字段都以字符串发送
 */
public class CreatOrderReqBean implements Serializable {

    /**
     * customerId : 1
     * dsId : 2
     * name : 定制紫砂壶
     * price : 1000
     * shippingFee : 10
     * percentageOfAdvancePayment : 5
     * qty : 1
     * other : 刻字
     * shipping_carrier_code : kuaidi100
     * shipping_method_code : maijindou
     */

    private String customerId;
    private String dsId;
    private String name;
    private String price;
    private String shippingFee;
    /**
     * Only the percentage is sent; this class computes no advance amount from it and the price.
     */
    private String percentageOfAdvancePayment;
    /**
     * The quantity is text as well, so an empty string and a number both pass through unchanged.
     */
    private String qty;
    private String other;
    private String shipping_carrier_code;
    private String shipping_method_code;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setPercentageOfAdvancePayment(String percentageOfAdvancePayment) {
        this.percentageOfAdvancePayment = percentageOfAdvancePayment;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setShipping_carrier_code(String shipping_carrier_code) {
        this.shipping_carrier_code = shipping_carrier_code;
    }

    public void setShipping_method_code(String shipping_method_code) {
        this.shipping_method_code = shipping_method_code;
    }
}
