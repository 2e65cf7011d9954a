/*
 * Serializable holder for a single quote_id string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class ImmediateAddRespMode implements Serializable {
    /**
     * quote_id : 172647
     */

    public String quote_id;
}
