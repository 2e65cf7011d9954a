package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * What to share for a product, post or master page: title, text, the link and pictures.
 */
public class ShareMode implements Serializable {

    private String title;
    private String content;
    private String android_url;
    private List<String> image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public List<String> getImage() {
        return image;
    }
}
