package com.misaza.yiding.bean.event;

import java.io.Serializable;

/**
 * Both fields start null; the sender must set action to either cancel or affirm.
 */
public class OrderEvent implements Serializable {
    /**
     * cancel 取消订单
     * affirm 确认收货
     */
    public String action;
    /**
     * 订单id
     */
    public String orderId;
}
