/*
 * Holds the view interface for the final return step, passed in through setIView; it sends no
 * requests, and its view type parameter is MasterReturnStartFragment.
 */
package com.misaza.yiding.presenter.fragment.masterreturn;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnStartFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnEndView;

public class MasterReturnEndPresenter extends BasePresenter<MasterReturnStartFragment>{
    public IMasterReturnEndView iView;
    public void setIView(IMasterReturnEndView iView) {
        this.iView = iView;
    }
}
