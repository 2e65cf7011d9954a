package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 首页推荐bean
 */

public class HomeRecommendMode implements Serializable {

    /**
     * sort : 5
     * image : /media/stories/aritas-logo.png
     * type : 1
     * product_name : 我也不知道但是就这个样子的
     * param : 64144
     * product_price : 12.50
     */

    public String sort;
    /**
     * The sample gives image as a path rather than a full URL.
     */
    public String image;
    public String type;
    public String product_name;
    public String param;
    /**
     * The price stays text, such as "12.50", so it is displayed exactly as the server sent it.
     */
    public String product_price;


}
