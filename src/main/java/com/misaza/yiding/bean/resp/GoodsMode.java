/*
 * Holds one post of the goods feed and lets user actions update it in place. liked, is_liked and
 * is_wishlist have setters. For example, liking a post whose count is "12" means calling
 * setIs_liked(true) and setLiked("13"), and the caller parses and formats the count.
 * review_content holds ReviewMode comments, while review_num is a separate count as text. ds is
 * public and also has a getter, so callers check it for null before reading DsBean fields.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 好物: one post of the goods-sharing feed, with its author (hw_user_id, name, avatar), pictures,
 * tags, likes, comments and the master whose work it shows (ds, may be null).
 */
public class GoodsMode implements Serializable {

    private String hw_id;
    private String hw_user_id;
    private String name;
    private String avatar;
    private String time;
    private String content;
    private List<String> image;
    private List<String> tag;
    /**
     * The like count as a number string, e.g. "12".
     */
    private String liked;
    /**
     * Independent of liked: setting one never changes the other.
     */
    private boolean is_liked;
    /**
     * Whether the user follows the post's author.
     */
    private boolean is_wishlist;
    private String review_num;
    /**
     * Serialization also writes these ReviewMode objects, and ReviewMode is Serializable.
     */
    private List<ReviewMode> review_content;
    public DsBean ds;

    public String getHw_id() {
        return hw_id;
    }

    public String getHw_user_id() {
        return hw_user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public boolean is_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean is_wishlist() {
        return is_wishlist;
    }

    /**
     * Each post holds its own copy of the follow flag, so changing it on one post leaves other
     * posts by the same author unchanged.
     */
    public void setIs_wishlist(boolean is_wishlist) {
        this.is_wishlist = is_wishlist;
    }

    public String getReview_num() {
        return review_num;
    }

    public List<ReviewMode> getReview_content() {
        return review_content;
    }

    public DsBean getDs() {
        return ds;
    }

    /**
     * The master shown by a post, nested, with logo_pic and ds_description where GoodsDetailsMode
     * uses ds_ fields.
     */
    public static class DsBean implements Serializable {
        private String ds_id;
        private String logo_pic;
        private String name;
        private String title;
        private String category;
        private String address;
        private String ds_description;

        public String getDs_id() {
            return ds_id;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public String getAddress() {
            return address;
        }

        public String getDs_description() {
            return ds_description;
        }
    }
}
