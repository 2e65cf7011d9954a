/*
 * Request that sends every cart line's quantity and checked state before checkout, with one
 * CartItemsBean per line keyed by item_id.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 结算前提交购物车全部商品的数量和选中状态
 */
public class UpdateCartMode implements Serializable {

    /**
     * cartItems : [{"qty":2,"item_checked":true,"item_id":"12"}]
     */

    private ArrayList<CartItemsBean> cartItems;

    public void setCartItems(ArrayList<CartItemsBean> cartItems) {
        this.cartItems = cartItems;
    }

    public static class CartItemsBean implements Serializable {
        private int qty;
        /**
         * Unchecked lines are still listed, with item_checked set to false, so the whole cart goes
         * out and not only the chosen lines.
         */
        private boolean item_checked;
        private String item_id;

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setItem_checked(boolean item_checked) {
            this.item_checked = item_checked;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }
    }
}
