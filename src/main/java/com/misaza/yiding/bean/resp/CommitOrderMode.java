/*
 * Serializable holder for a single order_id string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class CommitOrderMode implements Serializable {
    public String order_id;
}
