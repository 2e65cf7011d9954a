/*
 * Declares no members; implementers get only the IBaseView contract.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IMasterReturnEndView extends IBaseView {
}
