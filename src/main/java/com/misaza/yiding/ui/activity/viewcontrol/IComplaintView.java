/*
 * Declares no methods of its own, so implementing it means implementing only IBaseView.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IComplaintView extends IBaseView {
}
