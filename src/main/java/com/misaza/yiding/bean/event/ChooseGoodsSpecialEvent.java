/*
 * Price-carrying event; price is package-private, so code outside this package cannot read it.
 */
package com.misaza.yiding.bean.event;

import java.io.Serializable;

/**
 * 选择某个规格后的事件 用于更新商品的价格
 */
public class ChooseGoodsSpecialEvent implements Serializable {
    String price;//商品的价格

    public ChooseGoodsSpecialEvent(String price) {
        this.price = price;
    }
}
