/*
 * Holds one seller's group of cart lines, plus selection state kept beside the server data. Each
 * CartMode carries the seller's id, name and avatar and an ArrayList of ItemsBean lines. Each line
 * holds its price as text, its quantity and stock, and its chosen options as Options label/value
 * pairs. After loading, the quantity, checkAll and each item_checked can be changed through
 * setters or the public field. Java serialization writes the nested objects too, so ItemsBean and
 * Options must stay Serializable for a group to be serialized.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中一个卖家的分组，items 是该卖家的商品
 */
public class CartMode implements Serializable {

    /**
     * seller_id : 2
     * seller_name : 王大师
     * seller_avatar : http://.../ds1.png
     * items : [{"item_id":"1","product_id":"101","name":"石瓢紫砂壶","price":"880.00","qty":1,"inventory":20,"item_image":"http://.../p101.png","item_checked":true,"options":[{"label":"颜色","value":"紫泥"}]}]
     */

    private String seller_id;
    private String seller_name;
    private String seller_avatar;
    /**
     * The getter returns this very list and the setter stores the caller's list as is, so changing
     * either list changes this group.
     */
    private ArrayList<ItemsBean> items;
    /**
     * 本地状态：该卖家的商品是否全选，不来自服务器
     */
    private boolean checkAll;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_avatar() {
        return seller_avatar;
    }

    public void setSeller_avatar(String seller_avatar) {
        this.seller_avatar = seller_avatar;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    /**
     * Only checkAll changes here. The lines' item_checked flags are left untouched, so the caller
     * keeps the two in step.
     */
    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    /**
     * One product line in the seller's group, with its option choices and the two quantities,
     * current and as loaded.
     */
    public static class ItemsBean implements Serializable {
        /**
         * 是否选中结算，界面直接读写
         */
        public boolean item_checked;
        private String item_id;
        private String product_id;
        private String name;
        /**
         * Text such as "880.00". A line total needs parsing first, e.g. 880.00 × qty 2 = 1760.00.
         */
        private String price;
        /**
         * Only qty and qtyLimite have setters, so after a quantity edit the two can differ: loaded
         * 1, edited to 3.
         */
        private int qty;
        /**
         * 库存
         */
        private int inventory;
        private String item_image;
        private List<Options> options;
        /**
         * 本地记录：载入时的数量
         */
        private int qtyLimite;

        public String getItem_id() {
            return item_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }

        /**
         * Accepts any int. No comparison with inventory or with zero happens here.
         */
        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getInventory() {
            return inventory;
        }

        public String getItem_image() {
            return item_image;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setQtyLimite(int qtyLimite) {
            this.qtyLimite = qtyLimite;
        }
    }

    /**
     * A chosen variant of the line as label and value, such as 颜色 and 紫泥 in the sample.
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
}
