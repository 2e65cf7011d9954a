/*
 * Declares no methods beyond those inherited from IBaseView.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IMaintabView extends IBaseView {
}
