/*
 * Serializable pairing of an icon string with its title.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class HomeIconMode implements Serializable {
    /**
     * title : 上门取货
     */

    public String title;
    public String icon;
}
