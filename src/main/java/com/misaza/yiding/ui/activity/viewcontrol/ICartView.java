/*
 * Extends IBaseView with two callbacks: one hands over the cart as CartMode entries, and the other
 * hands over the total price.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface ICartView extends IBaseView {
    void setCartData(ArrayList<CartMode> carts);
    /**
     * The price arrives as a String, unlike the double prices in ICommitOrderView.
     */
    void setSumPrice(String price);
}
