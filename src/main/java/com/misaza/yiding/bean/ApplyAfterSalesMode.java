/*
 * Request body for an after-sales application: the order, the refund amount, the chosen reason's
 * id, the user's note and the attached images. Every field is a String or a list and is written
 * only through setters. No getters exist, so nothing can read the values back through this class's
 * methods, and any field left unset stays null.
 */
package com.misaza.yiding.bean;

import java.util.ArrayList;

/**
 * 申请售后的请求体
 */
public class ApplyAfterSalesMode {

    /**
     * order_id : 12
     * refund_amount : 100
     * reason_id : 1
     * additional_info : 收到的商品有裂纹
     * refundImages : [{"name":"refoundImage","base64EncodedData":"...","type":"image/jpeg"}]
     */

    private String order_id;
    private String refund_amount;
    private String reason_id;
    private String additional_info;
    private ArrayList<RefundImagesBean> refundImages;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public void setRefundImages(ArrayList<RefundImagesBean> refundImages) {
        this.refundImages = refundImages;
    }

    /**
     * Each image travels inline as Base64 text with a name and a MIME type, not as a separate file
     * upload.
     */
    public static class RefundImagesBean {
        private String name;
        private String base64EncodedData;
        private String type;

        public void setName(String name) {
            this.name = name;
        }

        public void setBase64EncodedData(String base64EncodedData) {
            this.base64EncodedData = base64EncodedData;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
