/*
 * Extends IBaseView with intentToMain, a single callback that takes no arguments and returns
 * nothing.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface ILoginView extends IBaseView {
    void intentToMain();
}
