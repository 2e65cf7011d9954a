/*
 * Contributes no methods, leaving only what IBaseView declares.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IScanView extends IBaseView {
}
