/*
 * Extends IBaseView with five setters, which deliver a combined payment and order model, the
 * shipping and sub prices, a discount and the cart entries.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.bean.resp.PaymentAndCommitMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface ICommitOrderView extends IBaseView {
    void setPaymentAndOrderDatas(PaymentAndCommitMode model);

    /**
     * The shipping and sub prices arrive as doubles, while setdiscount below takes its value as a
     * String.
     */
    void setShippingPrice(double shippingPrice);

    void setSubPrice(double subPrice);

    void setdiscount(String coupoPrice);

    /**
     * Takes the same CartMode list type as ICartView.setCartData.
     */
    void setCartData(ArrayList<CartMode>carts);
}
