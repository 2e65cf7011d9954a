/*
 * Carries one return request as a master sees it: id, an int state, the decline reason, the
 * buyer's pictures, the request itself (RmaBean), the carrier used for sending back (CarrierBean)
 * and a timeline of ReturnProcesMode entries. The sample lists states 0 through 4, and callers
 * branch on current_status.
 */
package com.misaza.yiding.bean.resp;

import com.misaza.yiding.bean.ReturnProcesMode;

import java.io.Serializable;
import java.util.List;

/**
 * 大师看到的售后订单详情。MasterReturnActivity 把它放进 fragment 参数 "bundle_master"，
 * 所以它和嵌套类型都要 Serializable。
 */
public class MasterReturnModel implements Serializable {

    /**
     * rma_id : 3
     * current_status : 0  (0 待处理, 1 已拒绝, 2 已同意待寄回, 3 买家已寄回, 4 已完成)
     * decline_reason : 商品无质量问题
     * images : ["http://.../rma3-1.png"]
     * rma : {"reason":"商品质量问题","additional_info":"收到的商品有裂纹","price":"100.00"}
     * carrier : {"carrier_title":"圆通快递","carrier_code":"YTO"}
     * history : [{"time":"2018-06-01 12:00:00","content":["买家申请退货"]}]
     */

    private String rma_id;
    /**
     * An int matched against the codes 0 to 4 listed in the sample; other values have no listed
     * meaning.
     */
    private int current_status;
    private String decline_reason;
    private List<String> images;
    private RmaBean rma;
    private CarrierBean carrier;
    /**
     * Entries come from another package. They must be Serializable too, or writing this object
     * into fragment arguments throws NotSerializableException.
     */
    private List<ReturnProcesMode> history;

    public String getRma_id() {
        return rma_id;
    }

    public int getCurrent_status() {
        return current_status;
    }

    public String getDecline_reason() {
        return decline_reason;
    }

    public List<String> getImages() {
        return images;
    }

    public RmaBean getRma() {
        return rma;
    }

    public CarrierBean getCarrier() {
        return carrier;
    }

    public List<ReturnProcesMode> getHistory() {
        return history;
    }

    public static class RmaBean implements Serializable {
        private String reason;
        private String additional_info;
        /**
         * The amount of the request as text, e.g. "100.00".
         */
        private String price;

        public String getReason() {
            return reason;
        }

        public String getAdditional_info() {
            return additional_info;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * 买家寄回时填写的物流公司
     */
    public static class CarrierBean implements Serializable {
        /**
         * The name to show, while carrier_code holds a short code such as "YTO" in the sample.
         */
        private String carrier_title;
        private String carrier_code;

        public String getCarrier_title() {
            return carrier_title;
        }

        public String getCarrier_code() {
            return carrier_code;
        }
    }
}
