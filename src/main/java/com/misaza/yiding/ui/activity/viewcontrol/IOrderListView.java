/*
 * Declares nothing beyond IBaseView, so any IBaseView implementation satisfies it.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IOrderListView extends IBaseView {
}
