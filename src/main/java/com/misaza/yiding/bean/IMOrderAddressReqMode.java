/*
 * Request that saves the shipping address and payment code for an order started in chat. It is
 * sent flat, not nested the way CommitSaveAddressReqMode nests its address. All ids are Strings
 * here, so AddressMode's text address_id fits without parsing, while its int customer_id must be
 * turned into text.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定制订单（聊天中发起的订单）保存收货地址
 */
public class IMOrderAddressReqMode implements Serializable {

    /**
     * customerId : 1
     * customerAddressId : 3
     * firstname : 张三
     * lastname : 张三
     * orderId : 100000001
     * paymentCode : alipay
     * telephone : 13800000000
     * street : ["北京市东城区","某街1号"]
     */

    private String customerId;
    private String customerAddressId;
    private String firstname;
    private String lastname;
    /**
     * Ties this address to an order that already exists, so that order must be created first.
     */
    private String orderId;
    private String paymentCode;
    private String telephone;
    /**
     * Street lines in order; the sample puts the region first and the detail line second.
     */
    private List<String> street;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setStreet(List<String> street) {
        this.street = street;
    }
}
