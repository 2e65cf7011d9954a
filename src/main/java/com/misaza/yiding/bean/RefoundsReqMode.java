/*
 * Serializable request holder carrying a single public rma_id string.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

public class RefoundsReqMode implements Serializable {

    public String rma_id;


}
