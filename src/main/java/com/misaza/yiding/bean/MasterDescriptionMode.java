package com.misaza.yiding.bean;

import com.misaza.yiding.bean.resp.ProductMode;

import java.util.List;

/**
 * 大师主页的介绍: the master's profile, whether the user follows the master, and the master's
 * products.
 */
public class MasterDescriptionMode {

    public boolean is_wishlist;
    public String shop_manager;
    public String company_description;
    public String company_locality;
    public String shop_title;
    public String logo_pic;
    public List<ProductMode> products;
    private String category_name;

    public String getCategory_name() {
        return category_name;
    }
}
