/*
 * Builds a nested request body where the password sits at the top level, while the mobile number
 * and SMS code sit two levels down in customer.extension_attributes.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * 注册请求的加密bean
 */

public class RigesterReqBean implements Serializable {

    public String password;
    public Customer customer;

    public RigesterReqBean(String moblie,String smsCode,String password) {
        this.password =password;
        customer = new Customer(moblie,smsCode);
    }

    /**
     * Non-static inner classes, so each Customer is bound to its enclosing bean and each
     * Extension_Attr to its Customer.
     */
    class Customer {

        Extension_Attr extension_attributes;

        Customer(String moblie,String smsCode) {
            extension_attributes = new Extension_Attr(moblie,smsCode);
        }

        class Extension_Attr {

            String mobile;
            String sms_code;

            Extension_Attr(String moblie,String smsCode) {
                mobile = moblie;
                sms_code = smsCode;
            }
        }
    }
}
