/*
 * Holds one comment on a goods post, with its praise count and the user's praise state. Both have
 * setters, so a tap can update the comment in place. Praising a comment with praise_num 3 means
 * setIs_praised(true) and setPraise_num(4). The setters are independent, so the caller keeps the
 * two consistent.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * A comment on a goods post, with its praise count and whether the user has praised it.
 */
public class ReviewMode implements Serializable {

    private String review_id;
    private String name;
    private String avatar;
    private String detail;
    private String time;
    /**
     * An int, unlike GoodsMode's like count, which is text.
     */
    private int praise_num;
    private boolean is_praised;

    public String getReview_id() {
        return review_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDetail() {
        return detail;
    }

    public String getTime() {
        return time;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isIs_praised() {
        return is_praised;
    }

    public void setIs_praised(boolean is_praised) {
        this.is_praised = is_praised;
    }
}
