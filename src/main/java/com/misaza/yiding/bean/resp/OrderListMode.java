/*
 * Holds one row of the order list. A row is either a single-seller order, with seller_name,
 * seller_logo and items, or a multi-seller order, whose sellers list groups items under each
 * SellersBean. Money is text. In the sample, the 880.00 item at qty 1 plus 10.00 shipping matches
 * order_total 890.00. OrderDetailsMode reuses ItemsBean and SellersBean.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表的一项。单一卖家的订单带 items，多卖家的订单带 sellers（此时 sellers 不为 null）。
 * 评价时整行通过 Intent 传递，所以连同内部类都可序列化。
 */
public class OrderListMode implements Serializable {

    /**
     * order_id : 100000001
     * order_status_code : pending
     * order_status_label : 待付款
     * customer_id : 1
     * seller_name : 王大师
     * seller_logo : http://.../ds1.png
     * shipping_amount : 10.00
     * order_total : 890.00
     * items : [{"id":"101","name":"石瓢紫砂壶","image":"http://.../p101.png","price":"880.00","qty":1,"options":[]}]
     */

    private String order_id;
    /**
     * order_status_code holds the code and order_status_label the text to show, e.g. pending and
     * 待付款 in the sample.
     */
    private String order_status_code;
    private String order_status_label;
    private String customer_id;
    private String seller_name;
    private String seller_logo;
    private String shipping_amount;
    private String order_total;
    /**
     * Which of items or sellers to read follows from the order kind described above, not from
     * these declarations.
     */
    private ArrayList<ItemsBean> items;
    private ArrayList<SellersBean> sellers;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public String getOrder_status_label() {
        return order_status_label;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSeller_logo() {
        return seller_logo;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public String getOrder_total() {
        return order_total;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public ArrayList<SellersBean> getSellers() {
        return sellers;
    }

    public static class ItemsBean implements Serializable {
        /**
         * 商品 id，用于打开商品详情
         */
        private String id;
        private String name;
        private String image;
        private String price;
        private int qty;
        /**
         * Can be an empty list, as in the sample, so check its size before reading labels.
         */
        private ArrayList<Options> options;

        public String getId() {
            return id;
        }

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

        public ArrayList<Options> getOptions() {
            return options;
        }
    }

    /**
     * Same shape as CartMode.Options but a distinct class; neither type converts into the other.
     */
    public static class Options implements Serializable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One seller's part of a multi-seller order. Its items are the same ItemsBean type as
     * single-seller rows.
     */
    public static class SellersBean implements Serializable {
        private String seller_name;
        private String seller_logo;
        private ArrayList<ItemsBean> items;

        public String getSeller_name() {
            return seller_name;
        }

        public String getSeller_logo() {
            return seller_logo;
        }

        public ArrayList<ItemsBean> getItems() {
            return items;
        }
    }
}
