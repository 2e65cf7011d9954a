/*
 * Order-placement request whose only content is the payment method code nested in paymentMethod.
 * Both levels implement Serializable, so the object can also go into an Intent extra.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * 下单请求：{"paymentMethod":{"method":"checkmo"}}
 */
public class CommitOrderReqMode implements Serializable {

    private PaymentMethodBean paymentMethod;

    public void setPaymentMethod(PaymentMethodBean paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public static class PaymentMethodBean implements Serializable {
        private String method;

        public void setMethod(String method) {
            this.method = method;
        }
    }
}
