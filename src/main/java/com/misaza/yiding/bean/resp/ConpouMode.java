/*
 * Describes one coupon: its code, display name, text, expiry date as text, the rule type and the
 * two discount values that go with it. In the sample, rule_type is either fixed or percent, so a
 * reader picks discount_amount or discount_percent by that value.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 优惠券
 */
public class ConpouMode implements Serializable {

    /**
     * code : MAN100JIAN20
     * name : 满100减20
     * description : 订单满100元可用
     * to_date : 2099-12-31
     * rule_type : fixed | percent
     * discount_amount : 20.00
     * discount_percent : 9
     */

    private String code;
    private String name;
    private String description;
    /**
     * Kept as text; nothing here parses or compares the date.
     */
    private String to_date;
    private String rule_type;
    /**
     * A money string. For 满100减20 in the sample it is "20.00", the amount taken off.
     */
    private String discount_amount;
    /**
     * 折扣，9 表示九折
     */
    private String discount_percent;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getRule_type() {
        return rule_type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getDiscount_percent() {
        return discount_percent;
    }
}
