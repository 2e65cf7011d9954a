/*
 * Slider group with a title and a speed string plus its list of BannerMode entries.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页banner对应的bean
 */

public class HomeBannerMode implements Serializable {

    public String slider_id;
    public String title;
    public String slider_speed;

    public ArrayList<BannerMode> banners;


}
