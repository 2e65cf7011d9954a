/*
 * Read-only record of one order message: the order_id it refers to, a title, content text, an
 * image link and the time as text. It isn't Serializable, so it can't go into an Intent extra as
 * is.
 */
package com.misaza.yiding.bean.resp;

/**
 * A message about one of the user's orders.
 */
public class OrderMessageBean {

    private String order_id;
    private String title;
    private String content;
    private String image;
    private String time;

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
