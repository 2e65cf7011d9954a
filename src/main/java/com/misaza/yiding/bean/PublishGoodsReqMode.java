/*
 * Request for publishing a goods post: the tag names, the text, inline images and, optionally, a
 * master's id. getTag returns the stored list itself, not a copy, so changes made to that list
 * show up in this object.
 */
package com.misaza.yiding.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布好物的请求体: {"tag":[names],"content","image":[{"type","base64EncodedData","name"}],"dsId"}.
 * dsId is left out when no master was chosen.
 */
public class PublishGoodsReqMode {

    private ArrayList<String> tag;
    private String content;
    private List<ImageBean> image;
    private String dsId;

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    /**
     * Each image is carried inline as Base64 text with its MIME type and file name.
     */
    public static class ImageBean {
        private String type;
        private String base64EncodedData;
        private String name;

        public void setType(String type) {
            this.type = type;
        }

        public void setBase64EncodedData(String base64EncodedData) {
            this.base64EncodedData = base64EncodedData;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
