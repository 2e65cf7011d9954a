/*
 * Serializable shipping carrier entry pairing a display title with a short code string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class ShippingCompanyMode implements Serializable {

    /**
     * title : 圆通快递
     * code : YTO
     */

    public String title;
    public String code;
}
