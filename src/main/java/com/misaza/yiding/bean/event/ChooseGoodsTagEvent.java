/*
 * Event bundling a sku, a quantity and a list of chosen custom options of AddCartReqMode's nested
 * option type; the constructor stores the given list reference, so later changes to that list show
 * through the event.
 */
package com.misaza.yiding.bean.event;

import com.misaza.yiding.bean.AddCartReqMode;

import java.util.ArrayList;

public class ChooseGoodsTagEvent {
    public String sku;
    public int qty;
    public ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list;

    public ChooseGoodsTagEvent(String sku, int qty, ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list) {
        this.sku = sku;
        this.qty = qty;
        this.list = list;
    }
}
