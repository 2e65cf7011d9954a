/*
 * One profile module: the top-level fields describe the module itself, such as gallery title,
 * type, sort order and video data, while content holds its list of Content items with their own
 * id, image, URL and life text.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大师主页bean
 */

public class MasterProfileMode implements Serializable {

    /**
     * id : 7
     * status : 1
     * sort_order : 0
     * url : http://t8.baidu.com/it/u=cid|2549,fm|3,fmt|auto.jpg
     * title : 手机
     * image : http://t8.baidu.com/it/u=cid|2549,fm|3,fmt|auto.jpg
     * life_desc : 哈哈哈1
     * life_time : 2019-01-07 05:35:13
     */

    public ArrayList<Content> content;

    public String gallery_title;
    public String id;
    public String type;
    public String sort_order;
    public String status;
    public String video_url;
    public String video_preview;

    /**
     * Non-static inner class, so each Content instance is bound to an enclosing MasterProfileMode.
     */
    public class Content {

        public String id;
        public String status;
        public String sort_order;
        public String url;
        public String title;
        public String image;
        public String life_desc;
        public String life_time;
    }
}
