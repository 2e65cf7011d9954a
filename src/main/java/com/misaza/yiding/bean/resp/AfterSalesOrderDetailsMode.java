/*
 * A buyer's after-sales case in detail: its ids, the current status code, a decline reason, the
 * return address and the step history. current_status picks which step applies, running from 0 for
 * in progress to 4 for done. The decline reason goes with the refused state, and the address is
 * the one the merchant gives on agreeing.
 */
package com.misaza.yiding.bean.resp;

import com.misaza.yiding.bean.ReturnProcesMode;

import java.util.List;

/**
 * 买家的售后订单详情，AfterSalesOrderDetailPresenter 取到后通过 EventBus 发给各步骤的 fragment
 */
public class AfterSalesOrderDetailsMode {

    /**
     * rma_id : 3
     * order_id : 12
     * current_status : 0  (0 处理中, 1 已拒绝, 2 已同意待寄回, 3 已寄回待商家收货, 4 已完成)
     * decline_reason : 商品无质量问题
     * address : {"firstname":"王大师","telephone":"13900000000","street":["江苏省无锡市","宜兴市丁蜀镇1号"]}
     * history : [{"time":"2018-06-01 12:00:00","content":["买家申请退货"]}]
     */

    private String rma_id;
    private String order_id;
    /**
     * An int code, so a missing value reads as 0, the same as in progress.
     */
    private int current_status;
    private String decline_reason;
    private AddressBean address;
    /**
     * The history steps, each one a ReturnProcesMode with a time and lines of text.
     */
    private List<ReturnProcesMode> history;

    public String getRma_id() {
        return rma_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getCurrent_status() {
        return current_status;
    }

    public String getDecline_reason() {
        return decline_reason;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<ReturnProcesMode> getHistory() {
        return history;
    }

    /**
     * 商家同意退货时给出的退货地址
     */
    public static class AddressBean {
        private String firstname;
        private String telephone;
        private List<String> street;

        public String getFirstname() {
            return firstname;
        }

        public String getTelephone() {
            return telephone;
        }

        public List<String> getStreet() {
            return street;
        }
    }
}
