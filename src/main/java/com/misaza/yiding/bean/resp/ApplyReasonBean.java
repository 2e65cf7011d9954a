/*
 * A return reason with its id and display text. Its String id fits
 * ApplyAfterSalesMode.setReason_id directly.
 */
package com.misaza.yiding.bean.resp;

/**
 * 退换货原因，ApplyReasonPopuwindow 选中后作为事件发出
 */
public class ApplyReasonBean {

    /**
     * id : 1
     * content : 商品质量问题
     */

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
