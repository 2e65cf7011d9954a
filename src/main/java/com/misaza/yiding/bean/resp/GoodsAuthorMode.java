/*
 * Read-only record of one followed author: user id, name, a tag and avatar link. hw_user_id has
 * the same name as the author id in GoodsMode posts.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * An author of goods posts whom the user follows.
 */
public class GoodsAuthorMode implements Serializable {

    private String hw_user_id;
    private String name;
    private String tag;
    private String avatar;

    public String getHw_user_id() {
        return hw_user_id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getAvatar() {
        return avatar;
    }
}
