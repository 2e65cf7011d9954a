package com.misaza.yiding.bean;

import java.io.Serializable;

/**
 * A goods-post tag, e.g. "紫砂"; the publish and review screens also add a "＋" entry of their own.
 */
public class TagMode implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
