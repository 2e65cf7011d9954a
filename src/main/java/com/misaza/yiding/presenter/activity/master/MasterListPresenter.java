/*
 * Binds BasePresenter to MasterListActivity and adds no behaviour of its own.
 */
package com.misaza.yiding.presenter.activity.master;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.MasterListActivity;

public class MasterListPresenter extends BasePresenter<MasterListActivity> {
}
