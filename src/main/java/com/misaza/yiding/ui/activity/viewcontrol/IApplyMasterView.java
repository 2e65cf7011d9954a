/*
 * Extends IBaseView with showPopu, a single callback that takes no arguments and returns nothing.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IApplyMasterView extends IBaseView {
    void showPopu();
}
