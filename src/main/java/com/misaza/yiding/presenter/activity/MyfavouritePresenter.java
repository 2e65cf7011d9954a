/*
 * Presenter for the favourites screen; it adds nothing to BasePresenter.
 */
package com.misaza.yiding.presenter.activity;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.MyFavouriteActivity;

public class MyfavouritePresenter extends BasePresenter<MyFavouriteActivity> {
}
