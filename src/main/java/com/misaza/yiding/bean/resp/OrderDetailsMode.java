/*
 * Holds one order's detail page: two status codes, the delivery contact, totals as text, invoice
 * info, the seller, timeline entries and the products. Products reuse OrderListMode.ItemsBean and
 * SellersBean, so they read the same as in the list view. Contact fields have setters, so an
 * edited address can be written back onto the object in place. Everything nested is Serializable.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情。买家按 status_code、大师按 order_status_code 决定按钮。
 */
public class OrderDetailsMode implements Serializable {

    /**
     * status_code : pending
     * order_status_code : pending
     * firstname : 张三
     * telephone : 13800000000
     * street : ["北京市东城区","某街1号"]
     * shipping_amount : 10.00
     * order_total : 890.00
     * discount_amount : 0.00
     * invoice_company :
     * invoice_content : 明细
     * seller_id : 2
     * im_specify : false
     * history : [{"title":"订单创建时间","created_at":{"date":"2024-01-01 12:00:00"}}]
     */

    private String status_code;
    /**
     * Both hold codes such as "pending". They are separate fields, so they can differ.
     */
    private String order_status_code;
    private String firstname;
    private String telephone;
    /**
     * The address split into parts, e.g. district and street, which the caller joins for display.
     */
    private List<String> street;
    private String shipping_amount;
    private String order_total;
    private String discount_amount;
    private String invoice_company;
    private String invoice_content;
    private String seller_id;
    /**
     * 是否为大师在聊天中发起的定制订单
     */
    private boolean im_specify;
    /**
     * Reading a time takes getCreated_at().getDate(), and each step is null when that part was
     * never filled.
     */
    private List<HistoryBean> history;
    /**
     * Lines of a single-seller order, of the same type as in the order list.
     */
    private List<OrderListMode.ItemsBean> items;
    /**
     * Seller groups of a multi-seller order, each with its own items.
     */
    private List<OrderListMode.SellersBean> sellers;

    public String getStatus_code() {
        return status_code;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Only the contact fields (firstname, telephone, street) can be replaced after loading.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<String> getStreet() {
        return street;
    }

    public void setStreet(List<String> street) {
        this.street = street;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getInvoice_company() {
        return invoice_company;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public boolean isIm_specify() {
        return im_specify;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public List<OrderListMode.ItemsBean> getItems() {
        return items;
    }

    public List<OrderListMode.SellersBean> getSellers() {
        return sellers;
    }

    public static class HistoryBean implements Serializable {
        private String title;
        private CreatedAtBean created_at;

        public String getTitle() {
            return title;
        }

        public CreatedAtBean getCreated_at() {
            return created_at;
        }

        /**
         * Wraps the date string in an object to match the nested {"date": ...} shape in the
         * sample.
         */
        public static class CreatedAtBean implements Serializable {
            private String date;

            public String getDate() {
                return date;
            }
        }
    }
}
