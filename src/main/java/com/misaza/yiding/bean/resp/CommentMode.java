/*
 * Carries one buyer review of a product as read-only data: the reviewer's avatar and name, the
 * creation time as text, the body, a float star score and the picture links. A nested
 * ProductDataBean names the product and the quantity bought. Serialization also writes
 * ProductDataBean, so it has to stay Serializable.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * A buyer's review of a product: stars, text, pictures and what was bought.
 */
public class CommentMode implements Serializable {

    private String avatar;
    private String customer_name;
    private String created_at;
    private String detail;
    /**
     * A float, so fractional scores such as 4.5 fit, unlike the percent text in MasterReviewMode.
     */
    private float star;
    private List<String> review_image;
    private ProductDataBean product_data;

    public String getAvatar() {
        return avatar;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetail() {
        return detail;
    }

    public float getStar() {
        return star;
    }

    public List<String> getReview_image() {
        return review_image;
    }

    public ProductDataBean getProduct_data() {
        return product_data;
    }

    public static class ProductDataBean implements Serializable {
        private int qty;
        private String product_name;

        public int getQty() {
            return qty;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
