/*
 * Return-shipment details a buyer submits for an after-sales case: the case id, plus the carrier's
 * code, tracking number and title in a CarrierBean. The carrier must be built and attached with
 * setCarrier, and until then it is null.
 */
package com.misaza.yiding.bean;

/**
 * 买家寄回退货时提交的物流信息
 */
public class CustomCommitReqMode {

    /**
     * rmaId : 3
     * carrier : {"carrier_code":"YTO","carrier_number":"YT123456789","carrier_title":"圆通快递"}
     */

    private String rmaId;
    private CarrierBean carrier;

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public void setCarrier(CarrierBean carrier) {
        this.carrier = carrier;
    }

    public static class CarrierBean {
        private String carrier_code;
        private String carrier_number;
        private String carrier_title;

        public void setCarrier_code(String carrier_code) {
            this.carrier_code = carrier_code;
        }

        public void setCarrier_number(String carrier_number) {
            this.carrier_number = carrier_number;
        }

        public void setCarrier_title(String carrier_title) {
            this.carrier_title = carrier_title;
        }
    }
}
