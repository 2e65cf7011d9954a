package com.misaza.yiding.bean;

import java.util.ArrayList;

/**
 * 加入购物车的请求体: {"cartItem":{"qty","sku","quote_id","product_option":{"extension_attributes":
 * {"custom_options":[{"option_id","option_value"}]}}}}. product_option stays null (left out) for a
 * product without options.
 */
public class AddCartReqMode {

    public CartItemBean cartItem;

    public CartItemBean newInstance() {
        return new CartItemBean();
    }

    public static class CartItemBean {
        public int qty;
        public String sku;
        public String quote_id;
        public ProductOptionBean product_option;

        public static class ProductOptionBean {
            public ExtensionAttributesBean extension_attributes;

            public static class ExtensionAttributesBean {
                public ArrayList<CustomOptionsBean> custom_options;

                /**
                 * One chosen option: the option's id and the id of the value picked.
                 */
                public static class CustomOptionsBean {
                    public String option_id;
                    public String option_value;

                    public CustomOptionsBean(String option_id, String option_value) {
                        this.option_id = option_id;
                        this.option_value = option_value;
                    }
                }
            }
        }
    }
}
