/*
 * Adds nothing to IBaseView, so an implementer only has to provide the base methods.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface ICreatOrderView extends IBaseView {
}
