/*
 * Holds the whole product page in one object: product fields, the master's fields flattened under
 * ds_ names, picture files and option groups. Prices are text. A chosen value's price is added to
 * the base price, e.g. "880.00" plus "120.00" gives 1000.00 after parsing; joining the strings
 * would give "880.00120.00". When is_customized is 1, min_price and max_price give the range to
 * show. Only getters exist, so a filled object is read-only. Serializable runs through all nested
 * types.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情: the product, its pictures and options, and its master (ds_*). is_wishlist says whether
 * the logged-in user has collected it.
 */
public class GoodsDetailsMode implements Serializable {

    private String id;
    private String sku;
    private String name;
    /**
     * Base price as a plain number string, e.g. "880.00"; an option's price is added to it.
     */
    private String price;
    /**
     * Range ends as text, read together with is_customized rather than with price.
     */
    private String min_price;
    private String max_price;
    /**
     * 1 when the product has options (the price shows as min～max).
     */
    private int is_customized;
    private String type;
    private String freight;
    private String views_num;
    /**
     * An int count, unlike the money fields, which are strings.
     */
    private int qty;
    private String short_description;
    /**
     * HTML shown in the description WebView.
     */
    private String description;
    private String address;
    private boolean is_wishlist;
    /**
     * The master here is flattened into ds_ fields, while GoodsMode nests the same kind of data in
     * DsBean.
     */
    private String ds_id;
    private String ds_name;
    private String ds_avatar;
    private String ds_title;
    private String ds_introduction;
    private String ds_category;
    /**
     * Each ImagesBean wraps one picture link in file, so a list of links takes one getFile() call
     * per entry.
     */
    private List<ImagesBean> images;
    private List<OptionBean> option;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public int getIs_customized() {
        return is_customized;
    }

    public String getType() {
        return type;
    }

    public String getFreight() {
        return freight;
    }

    public String getViews_num() {
        return views_num;
    }

    public int getQty() {
        return qty;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public boolean is_wishlist() {
        return is_wishlist;
    }

    public String getDs_id() {
        return ds_id;
    }

    public String getDs_name() {
        return ds_name;
    }

    public String getDs_avatar() {
        return ds_avatar;
    }

    public String getDs_title() {
        return ds_title;
    }

    public String getDs_introduction() {
        return ds_introduction;
    }

    public String getDs_category() {
        return ds_category;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    /**
     * A wrapper for one picture, matching an object with a file key.
     */
    public static class ImagesBean implements Serializable {
        private String file;

        public String getFile() {
            return file;
        }
    }

    /**
     * One custom option (e.g. 容量) and the values the buyer picks one of.
     */
    public static class OptionBean implements Serializable {
        private String option_id;
        private String title;
        private List<ValueBean> value;

        public String getOption_id() {
            return option_id;
        }

        public String getTitle() {
            return title;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean implements Serializable {
            /**
             * Identifies the picked value inside its group; together with the group's option_id it
             * names one choice.
             */
            private String option_type_id;
            private String title;
            /**
             * Added to the base price, e.g. "120.00".
             */
            private String price;

            public String getOption_type_id() {
                return option_type_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
