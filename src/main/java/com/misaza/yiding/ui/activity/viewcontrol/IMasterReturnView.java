/*
 * Extends IBaseView with four callbacks, named first, second, third and end, and each of them
 * takes the same MasterReturnModel type.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.ui.base.IBaseView;

public interface IMasterReturnView extends IBaseView {
    /**
     * Every stage callback receives a whole model object, so no stage gets a reduced or partial
     * type.
     */
    void showFirst(MasterReturnModel mode);

    void showSecond(MasterReturnModel mode);

    void showThird(MasterReturnModel mode);

    void showEnd(MasterReturnModel mode);
}
