/*
 * Declares no members of its own, so the IBaseView methods are the whole contract.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IEditAddressView extends IBaseView {
}
