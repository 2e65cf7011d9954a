package com.misaza.yiding.bean.resp;

/**
 * A like or a comment on one of the user's goods posts. review_detail is empty for a like.
 */
public class CommentMessageMode {

    private String hw_id;
    private String name;
    private String avatar;
    private String hw_content;
    private String hw_image;
    private String review_detail;
    private String time;

    public String getHw_id() {
        return hw_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHw_content() {
        return hw_content;
    }

    public String getHw_image() {
        return hw_image;
    }

    public String getReview_detail() {
        return review_detail;
    }

    public String getTime() {
        return time;
    }
}
