/*
 * Binds the store-receive order fragment to BasePresenter, adding no members of its own.
 */
package com.misaza.yiding.presenter.fragment;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.orderlist.StoreRecieveFragment;

public class StoreRecievePresenter  extends BasePresenter<StoreRecieveFragment>{
}
