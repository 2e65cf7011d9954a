/*
 * Declares, on top of IBaseView, one callback that passes a list of AddressMode objects to the
 * implementer.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAddressView extends IBaseView {
    void setAddressData(ArrayList<AddressMode> addresses);
}
