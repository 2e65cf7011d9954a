/*
 * Serializable banner entry whose fields, including status, order and type, are all strings, so
 * numeric comparisons need parsing first.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 首页banner bean
 */

public class BannerMode implements Serializable {

    public String banner_id;
    public String image;
    public String name;
    public String order_banner;
    public String param;
    public String status;
    public String type;
    public String click_url;


}
