package com.misaza.yiding.bean;

import java.io.Serializable;

public class GetPayOrderInfoReqMode implements Serializable {

    public String order_id;//订单id
    /**
     * Sent as text, "1" or "2", not as a number.
     */
    public String payment_code;//支付方式 *(1:支付宝 2:微信)

}
