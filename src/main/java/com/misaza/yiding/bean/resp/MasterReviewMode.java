/*
 * Holds one page of a master's reviews. number is the total across all pages, so it can be larger
 * than review.size(). Star text converts to a count by dividing by 20, e.g. "80" gives 4 and "100"
 * gives 5. Unlike most models here, neither class is Serializable, so the page can't go into an
 * Intent extra as is.
 */
package com.misaza.yiding.bean.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a master's reviews and the total number of them.
 */
public class MasterReviewMode {

    private int number;
    private List<ReviewBean> review;

    public int getNumber() {
        return number;
    }

    public List<ReviewBean> getReview() {
        return review;
    }

    public static class ReviewBean {
        /**
         * The rating in percent as text, e.g. "80" for four stars.
         */
        private String star;
        private String avatar;
        private String customer_name;
        private String created_at;
        private String review;
        private String from;
        /**
         * Declared as ArrayList, while the getters hand back List, so callers see only List
         * methods without a cast.
         */
        private ArrayList<String> image;
        private ArrayList<String> tag;

        public String getStar() {
            return star;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getReview() {
            return review;
        }

        public String getFrom() {
            return from;
        }

        public List<String> getImage() {
            return image;
        }

        public List<String> getTag() {
            return tag;
        }
    }
}
