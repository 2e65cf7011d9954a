package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 确认订单的金额信息，服务器直接返回该对象（没有 BaseBean 包装）
 */
public class PaymentAndCommitMode implements Serializable {

    /**
     * totals : {"grand_total":900,"base_grand_total":900,"subtotal":880,"discount_amount":0,"shipping_amount":20,"coupon_code":"","total_segments":[{"code":"subtotal","title":"小计","value":880}]}
     */

    private TotalsBean totals;

    public TotalsBean getTotals() {
        return totals;
    }

    public static class TotalsBean implements Serializable {
        private double grand_total;
        private double base_grand_total;
        private double subtotal;
        private double discount_amount;
        private double shipping_amount;
        private String coupon_code;
        private ArrayList<TotalSegmentsBean> total_segments;

        public double getGrand_total() {
            return grand_total;
        }

        public double getBase_grand_total() {
            return base_grand_total;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public double getShipping_amount() {
            return shipping_amount;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public ArrayList<TotalSegmentsBean> getTotal_segments() {
            return total_segments;
        }

        public static class TotalSegmentsBean implements Serializable {
            /**
             * code : subtotal | shipping | discount | grand_total
             */
            private String code;
            private String title;
            private double value;

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public double getValue() {
                return value;
            }
        }
    }
}
