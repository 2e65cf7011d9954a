/*
 * Serializable holder of one public dsid string set on construction.
 */
package com.misaza.yiding.message;

import java.io.Serializable;

public class DsInfoMode implements Serializable {
    public String dsid;

    public DsInfoMode(String dsid) {
        this.dsid = dsid;
    }
}
