package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 商品列表的bean
 */

public class ProductMode implements Serializable {


    /**
     * id : 63808
     * name : cake
     * price : 1.00
     * logo_pic : http://127.0.0.1
     * image : http://127.0.0.1
     * product_name : 我也不知道但是就这个样子的
     * type : 80 商品类型(文本类型下面那个购买按钮加颜色用)(预约:140 ，吃的:80 /qty 库存/，用的:120 /qty 库存/)
     * qty : 563 商品库存
     * status : 0
     */

    public String id;
    public String name;
    public String price;
    public String logo_pic;
    public String image;
    public String ds_name;
    public String product_name;
    /**
     * Starts as an empty string rather than null; the sample values are 80, 120 and 140.
     */
    public String type="";
    /**
     * The stock count, which defaults to 0 when absent; the sample shows 563.
     */
    public int qty;
    public int status;
    public String is_in_stock;
    public String short_description;


}
