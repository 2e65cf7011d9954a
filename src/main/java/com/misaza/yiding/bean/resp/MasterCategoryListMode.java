package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * A master in a list (discover, search, master list).
 */
public class MasterCategoryListMode implements Serializable {

    public String ds_id;
    public String logo_pic;
    public String name;
    public String title;
    public String description;
    public String category;
    public String address;
}
