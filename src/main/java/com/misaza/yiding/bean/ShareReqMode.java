/*
 * Serializable share request pairing a target id with a share type string.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

public class ShareReqMode implements Serializable {

    public String id  ;//卖家id/商品id
    public String type ;//share_shop,share_product

}
