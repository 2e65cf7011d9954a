/*
 * One row of the after-sales list: the case id, the total, the status text, both parties and the
 * items, all read through getters. A buyer's list fills seller and a master's list fills customer,
 * so the side not shown may be null. Callers must pick the side by role before reading it.
 */
package com.misaza.yiding.bean.resp;

import java.util.ArrayList;

/**
 * 售后订单列表的一项。买家看到卖家 (seller)，大师看到买家 (customer)。
 */
public class AfterSalesListMode {

    /**
     * rma_id : 3
     * total : 100.00
     * status : 待商家处理
     * customer : {"customer_name":"测试用户"}
     * seller : {"seller_name":"王大师","avatar":"http://.../ds1.png"}
     * items : [{"name":"石瓢紫砂壶","image":"http://.../p101.png","price":"880.00","qty":1}]
     */

    /**
     * A String, because the list puts it into the intent as is and the detail screens read it
     * with getStringExtra.
     */
    private String rma_id;
    /**
     * The total and the item prices are display text, not numbers, so no arithmetic is done on
     * them here.
     */
    private String total;
    private String status;
    private CustomerBean customer;
    private SellerBean seller;
    /**
     * A case can hold several items, each with its own name, image, price and quantity.
     */
    private ArrayList<ItemsBean> items;

    public String getRma_id() {
        return rma_id;
    }

    public String getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public static class CustomerBean {
        private String customer_name;

        public String getCustomer_name() {
            return customer_name;
        }
    }

    public static class SellerBean {
        private String seller_name;
        private String avatar;

        public String getSeller_name() {
            return seller_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class ItemsBean {
        private String name;
        private String image;
        private String price;
        /**
         * qty is the only int among the item fields, so a missing value reads as 0.
         */
        private int qty;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }
    }
}
