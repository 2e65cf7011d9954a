/*
 * Category record with name, position and category_id; the no-argument constructor leaves all
 * three null.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class MasterCategoryMode implements Serializable {

    public MasterCategoryMode() {
    }

    /**
     * name : 美妆护肤
     * position : asdfasdf
     */

    public MasterCategoryMode(String name,String id,String position) {
        // Argument order is name, id, position, which differs from the order the fields are
        // declared in.
        this.name = name;
        this.position = position;
        this.category_id =id;
    }


    public String name;
    public String position;
    /**
     * category_id : 11
     */

    public String category_id;

}
