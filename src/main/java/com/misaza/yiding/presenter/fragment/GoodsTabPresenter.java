/*
 * Presenter for GoodsTabFragment that adds nothing to BasePresenter.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.GoodsTabFragment;

public class GoodsTabPresenter extends BasePresenter<GoodsTabFragment> {
}
