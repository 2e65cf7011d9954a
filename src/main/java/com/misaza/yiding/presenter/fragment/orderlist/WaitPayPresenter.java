/*
 * Backs the tab that lists orders from the GET_ORDER_PENDDING endpoint. getData loads pages into
 * the fragment, and orderAction routes per-order actions. Cancel, delete and confirm each post to
 * a path built from the order id, show the server's message, and reload the list through the view.
 * Pay does not call the server: it opens the order details screen for that id. All methods depend
 * on the fragment being attached to an OrderListActivity.
 */
package com.misaza.yiding.presenter.fragment.orderlist;

import android.content.Intent;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.CreateShippingActivity;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.fragment.orderlist.WaitPayFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitPayView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class WaitPayPresenter extends BasePresenter<WaitPayFragment> {

    /**
     * Keeps the view in the inherited iView field. This class itself calls the view only through
     * getView().
     */
    public void setIView(IWaitPayView iView) {
        this.iView = iView;
    }

    public void getData(final int pageNum, int pageSize) {
        // Requests one page of orders. When OrderListActivity.isMaster is true, each "V1" in the
        // path is swapped for "DS" before the URL is built. For example, getData(2, 10) sends
        // pageNum=2 and pageSize=10, and the reply is appended.
        OkGo.<BaseBean<ArrayList<OrderListMode>>>get(HttpPath.getUrl(((OrderListActivity) getView().getActivity()).isMaster
                ? HttpPath.GET_ORDER_PENDDING.replace("V1", "DS") : HttpPath.GET_ORDER_PENDDING))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<OrderListMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<OrderListMode>>> response) {
                        if (response.body().status) {
                            // Page 1 replaces the list. Other pages are appended.
                            if (pageNum == 1) {
                                getView().setNewData(response.body().data);
                            } else {
                                getView().setData(response.body().data);
                            }
                        } else {
                            // A failed first page shows an empty list. A failed later page changes
                            // nothing, so earlier pages stay visible.
                            if (pageNum == 1) {
                                getView().setNewData(new ArrayList<OrderListMode>());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error alike, so the view is always told the load
                        // ended.
                        getView().loadFinish();
                    }
                });
    }

    /**
     * A null action makes the string switch throw NullPointerException, and an unmatched action is
     * ignored. The review, conversation and ship cases read bean and need it non-null.
     */
    public void orderAction(String action, String id, OrderListMode bean) {
        switch (action) {
            case Const.ORDER_ACTION_CANCEL:// 取消订单
                cancelOrder(id);
                break;
            case Const.ORDER_ACTION_PAY:// 付款
                pay(id);
                break;
            case Const.ORDER_ACTION_DELETE:// 删除
                delete(id);
                break;
            case Const.ORDER_ACTION_RECIEVE:// 确认收货
                recieve(id);
                break;
            case Const.ORDER_ACTION_REVIEW:
                Intent intentReivew = new Intent(getView().getActivity(), ReviewOrderActivity.class);
                intentReivew.putExtra(Const.INTENT_ORDER_ID, id);
                intentReivew.putExtra(Const.INTENT_ORDER, bean);
                IntentTool.startActivity(getView().getActivity(), intentReivew);
                break;
            case Const.ORDER_ACTION_CONVASATION:// 会话
                RongIM.getInstance().startPrivateChat(getView().getActivity(), bean.getCustomer_id(), "会话");
                break;
            case Const.ORDER_ACTION_PROCCESS_IMEDITELY: // 立即发货
                Intent intentProcess = new Intent(getView().getActivity(), CreateShippingActivity.class);
                // Uses the bean's own order id instead of the id argument.
                intentProcess.putExtra(Const.INTENT_ORDER_ID, bean.getOrder_id());
                IntentTool.startActivity(getView().getActivity(), intentProcess);
                break;
            default:
                break;

        }
    }

    public void cancelOrder(String id) {
        // Concatenates the id into a fixed V1 path that is never switched to DS, e.g. id "7" gives
        // /rest/V1/orders/mine/7/cancel.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/cancel"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        // The reload happens on any successful HTTP reply, even when the body's
                        // status is false.
                        getView().loadData();
                    }
                });
    }

    public void pay(String id) {
        // Pays by opening the order details screen for this id. No request is made from here.
        Intent intent = new Intent(getView().getActivity(), OrderDetailsActivity.class);
        intent.putExtra(Const.INTENT_ORDER_ID, id);
        IntentTool.startActivity(getView().getActivity(), intent);
    }

    public void delete(String id) {
        // Posts a delete for this order, then toasts the reply and reloads, just as cancelOrder
        // does.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/delete"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        getView().loadData();
                    }
                });
    }


    public void recieve(String id) {
        // Posts the /confirm request for this order, then shows the message and refreshes the
        // list.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/confirm"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        getView().loadData();

                    }
                });
    }

}
