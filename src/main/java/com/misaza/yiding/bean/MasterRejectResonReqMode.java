/*
 * Serializable request holder pairing an rmaId with a decline_reason string; both private fields
 * go through plain getters and setters that accept null unchecked.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;

public class MasterRejectResonReqMode implements Serializable {

    private String rmaId;
    private String decline_reason;

    public String getRmaId() {
        return rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getDecline_reason() {
        return decline_reason;
    }

    public void setDecline_reason(String decline_reason) {
        this.decline_reason = decline_reason;
    }
}
