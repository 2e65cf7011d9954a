/*
 * Serializable holder for a single quote_id, kept as a string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class CartIdMode implements Serializable {

    /**
     * quote_id : 23759
     */

    public String quote_id;
}
