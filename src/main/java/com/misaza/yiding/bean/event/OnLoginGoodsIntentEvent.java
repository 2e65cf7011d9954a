/*
 * Event with a single isLogin flag, false unless a caller sets it.
 */
package com.misaza.yiding.bean.event;

import java.io.Serializable;

public class OnLoginGoodsIntentEvent implements Serializable {
    /**
     * 该字段为true 说明当前用户已经登录 用于在商品详情页显示商家信息
     */
    public boolean isLogin;


}
