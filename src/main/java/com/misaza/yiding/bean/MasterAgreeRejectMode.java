/*
 * Serializable request holder pairing an rmaId with an address_id; both private fields go through
 * plain getters and setters with no checks.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

public class MasterAgreeRejectMode implements Serializable {

    private String rmaId;
    private String address_id;

    public String getRmaId() {
        return rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
