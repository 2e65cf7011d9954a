/*
 * Stores the found-page view handed in through setIView; this class makes no requests of its own.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.FoundFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFoundView;

public class FoundPresenter extends BasePresenter<FoundFragment> {
    public IFoundView iView;

    public void setIView(IFoundView iView) {
        this.iView = iView;
    }

}
