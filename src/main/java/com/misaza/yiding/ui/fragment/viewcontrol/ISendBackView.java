/*
 * View contract extending IBaseView that receives the list of ShippingCompanyMode entries to
 * display.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface ISendBackView extends IBaseView {
    void setShippingData(ArrayList<ShippingCompanyMode> shippingCompanyModes);
}
