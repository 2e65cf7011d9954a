/*
 * Holds the amounts for the order confirmation step. totals carries the grand total and shipping
 * as doubles, unlike the string money elsewhere, and total_segments lists which lines exist by
 * code.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 确认订单的金额信息，服务器直接返回该对象（没有 BaseBean 包装）
 */
public class PaymentAndCommitMode implements Serializable {

    /**
     * totals : {"base_grand_total":900,"shipping_amount":20,"total_segments":[{"code":"subtotal"}]}
     */

    private TotalsBean totals;

    public TotalsBean getTotals() {
        return totals;
    }

    public static class TotalsBean implements Serializable {
        /**
         * A double such as 900 in the sample. String.format("%.2f", 900.0) gives "900.00" for
         * display.
         */
        private double base_grand_total;
        private double shipping_amount;
        /**
         * Each segment holds only its code, so the order of this list is the only structure it
         * gives.
         */
        private ArrayList<TotalSegmentsBean> total_segments;

        public double getBase_grand_total() {
            return base_grand_total;
        }

        public double getShipping_amount() {
            return shipping_amount;
        }

        public ArrayList<TotalSegmentsBean> getTotal_segments() {
            return total_segments;
        }

        public static class TotalSegmentsBean implements Serializable {
            /**
             * code : subtotal | shipping | discount | grand_total
             */
            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
