/*
 * Only inherits from IBaseView and declares nothing further.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IMasterListView extends IBaseView {
}
