package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * A CMS page: a title and its HTML content.
 */
public class CMSPageMode implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
