package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * A review tag, e.g. "做工精细".
 */
public class TagMode implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
