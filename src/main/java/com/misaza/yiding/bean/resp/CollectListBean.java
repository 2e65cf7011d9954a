/*
 * Wishlist entry combining a nested ProductMode with the seller's logo and name and the
 * wishlist_item_id; all four fields are private and reached through plain getters and setters.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class CollectListBean implements Serializable {


    /**
     * Nested product record; it is null until setProduct runs, so callers reading its fields
     * should check it.
     */
    private ProductMode product;
    private String ds_logo_pic;
    private String ds_name;
    private String wishlist_item_id;//用于取消收藏做的参数

    public ProductMode getProduct() {
        return product;
    }

    public void setProduct(ProductMode product) {
        this.product = product;
    }

    public String getDs_logo_pic() {
        return ds_logo_pic;
    }

    public void setDs_logo_pic(String ds_logo_pic) {
        this.ds_logo_pic = ds_logo_pic;
    }

    public String getDs_name() {
        return ds_name;
    }

    public void setDs_name(String ds_name) {
        this.ds_name = ds_name;
    }

    public String getWishlist_item_id() {
        return wishlist_item_id;
    }

    public void setWishlist_item_id(String wishlist_item_id) {
        this.wishlist_item_id = wishlist_item_id;
    }
}
