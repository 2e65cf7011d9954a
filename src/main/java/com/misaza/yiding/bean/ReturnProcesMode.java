/*
 * One step of an after-sales history: its time as text and the lines that describe it, read only
 * through getters. AfterSalesOrderDetailsMode holds a list of these steps.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后进度中的一步：时间和若干行说明
 */
public class ReturnProcesMode implements Serializable {

    /**
     * time : 2018-06-01 12:00:00
     * content : ["买家申请退货","退款金额：￥100"]
     */

    private String time;
    private List<String> content;

    public String getTime() {
        return time;
    }

    public List<String> getContent() {
        return content;
    }
}
