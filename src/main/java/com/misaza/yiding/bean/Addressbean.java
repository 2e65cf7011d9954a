/*
 * Three-level Serializable tree: each region keeps its cities in children, and each city keeps its
 * districts in its own children list.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省 市 区的bean
 */
public class Addressbean implements Serializable {
    public String region_code;
    public String region_name;

    public ArrayList<CityBean> children;

    public static class CityBean implements Serializable {

        public String city_code;
        public String city_name;
        public ArrayList<DistrctBean> children;

        /**
         * Leaf level of the tree; it has no children list, so nesting stops at districts.
         */
        public static class DistrctBean implements Serializable {
            public String district_code;
            public String district_name;
        }
    }
}
