package com.misaza.yiding.bean.resp;

import java.util.List;

/**
 * 大师的收入: the totals and one page of income entries.
 */
public class WagesMode {

    private String total_income;
    private String frozen_income;
    private String pending_enter;
    private List<ItemsBean> items;

    public String getTotal_income() {
        return total_income;
    }

    public String getFrozen_income() {
        return frozen_income;
    }

    public String getPending_enter() {
        return pending_enter;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        /**
         * Text such as "冻结中"; the wallet compares it as a whole string.
         */
        private String status;
        private String amount;
        private String time;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
