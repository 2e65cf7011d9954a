/*
 * Presenter for the order list screen, with no members beyond those of BasePresenter.
 */
package com.misaza.yiding.presenter.activity.order;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.OrderListActivity;

public class OrderListPresenter extends BasePresenter<OrderListActivity>
{


}
