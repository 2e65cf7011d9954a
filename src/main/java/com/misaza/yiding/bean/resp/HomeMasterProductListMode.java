/*
 * Titled group of ProductMode entries; the product list is null until assigned.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页大师的推荐bean
 */
public class HomeMasterProductListMode implements Serializable {

    public String title;

    public ArrayList<ProductMode> product;

}
