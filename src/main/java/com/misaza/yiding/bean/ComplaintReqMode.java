package com.misaza.yiding.bean;

/**
 * 举报的请求体: the chosen reason (type), the user's text (content), the reported id and what it
 * is (category: product, hw or dashi).
 */
public class ComplaintReqMode {

    private String type;
    private String content;
    private String id;
    private String category;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
