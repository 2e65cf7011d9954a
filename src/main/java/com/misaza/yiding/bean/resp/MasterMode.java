/*
 * Serializable master entry with name, ds_id and avatar strings.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 大师列表用的bean
 */

public class MasterMode implements Serializable {

    public String name;
    public String ds_id;
    public String avatar;


}
