/*
 * Drives one order-list tab. getData fetches a page of orders from the GET_ORDER_PENDING_REVIEW
 * endpoint and hands it to the fragment. orderAction turns a button action on one order into
 * either a server call or a screen launch. Cancel, delete and confirm all work the same way: post
 * to an order path, toast the server's message, then ask the view to reload. Every request reads
 * the view's host activity, so the fragment must be attached to an OrderListActivity whenever
 * these methods run.
 */
package com.misaza.yiding.presenter.fragment.orderlist;

import android.content.Intent;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.ApplyAfterSalesActivity;
import com.misaza.yiding.ui.activity.order.CreateShippingActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.fragment.orderlist.WaitCommentFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitCommentView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WaitCommentPresenter extends BasePresenter<WaitCommentFragment> {

    /**
     * Stores the view in the inherited iView field. The methods in this class reach the view
     * through getView() instead.
     */
    public void setIView(IWaitCommentView iView) {
        this.iView = iView;
    }

    /**
     * Fetches page pageNum holding pageSize orders. When the host activity's isMaster flag is set,
     * every "V1" in the endpoint path becomes "DS", so /rest/V1/a would become /rest/DS/a. The
     * cast throws ClassCastException if the fragment sits in any other activity.
     */
    public void getData(final int pageNum, int pageSize) {
        OkGo.<BaseBean<ArrayList<OrderListMode>>>get(HttpPath.getUrl(((OrderListActivity) getView().getActivity()).isMaster
                ? HttpPath.GET_ORDER_PENDING_REVIEW.replace("V1", "DS") : HttpPath.GET_ORDER_PENDING_REVIEW))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<OrderListMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<OrderListMode>>> response) {
                        if (response.body().status) {
                            // Page 1 replaces the whole list. Later pages are appended.
                            if (pageNum == 1) {
                                getView().setNewData(response.body().data);
                            } else {
                                getView().setData(response.body().data);
                            }
                        } else {
                            // On a status-false reply, only page 1 clears the list to empty. A
                            // failed later page leaves the rows already shown as they were.
                            if (pageNum == 1) {
                                getView().setNewData(new ArrayList<OrderListMode>());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so loadFinish reaches
                        // the view even when the request fails.
                        getView().loadFinish();
                    }
                });
    }

    /**
     * Dispatches one order action through a switch on the string, so a null action throws
     * NullPointerException. Unknown actions reach default and do nothing. The review,
     * conversation, after-sales and ship cases dereference bean, so bean must be non-null for
     * them.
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
                // Passes the id and the whole bean under separate extras.
                Intent intentReivew = new Intent(getView().getActivity(), ReviewOrderActivity.class);
                intentReivew.putExtra(Const.INTENT_ORDER_ID, id);
                intentReivew.putExtra(Const.INTENT_ORDER, bean);
                IntentTool.startActivity(getView().getActivity(), intentReivew);
                break;
            case Const.ORDER_ACTION_CONVASATION:// 会话
                RongIM.getInstance().startPrivateChat(getView().getActivity(), bean.getCustomer_id(), "会话");
                break;
            case Const.ORDER_ACTION_APPLY_BACK: // 申请售后
                // Sets the after-sales ceiling to order total minus shipping. Both are parsed from
                // strings, e.g. "120.50" and "10.00" give "110.50". A null or non-numeric field
                // throws here.
                applyAfterSales(id, new BigDecimal(bean.getOrder_total()).subtract(new BigDecimal(bean.getShipping_amount())).toPlainString());
                break;
            case Const.ORDER_ACTION_PROCCESS_IMEDITELY: // 立即发货
                Intent intentProcess = new Intent(getView().getActivity(), CreateShippingActivity.class);
                // Takes the order id from bean.getOrder_id(), not from the id argument that the
                // other cases use.
                intentProcess.putExtra(Const.INTENT_ORDER_ID, bean.getOrder_id());
                IntentTool.startActivity(getView().getActivity(), intentProcess);
                break;
            default:
                break;

        }
    }

    public void cancelOrder(String id) {
        // Builds the path by plain concatenation, so id "42" gives /rest/V1/orders/mine/42/cancel.
        // Unlike getData's path, this one is not rewritten to DS when isMaster is set.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/cancel"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        // Reloads the list whatever the reply's status field says, so the view is
                        // refreshed after every completed attempt.
                        getView().loadData();
                    }
                });
    }


    /**
     * Opens the after-sales screen with the order id and the ceiling string that orderAction
     * computed.
     */
    public void applyAfterSales(String id, String money) {
        Intent intent = new Intent(getView().getActivity(), ApplyAfterSalesActivity.class);
        intent.putExtra(Const.INTENT_ORDER_ID, id);
        intent.putExtra(Const.INTENT_AFTER_MAX_MONEY, money);
        IntentTool.startActivity(getView().getActivity(), intent);
    }

    public void pay(String id) {

    }

    public void delete(String id) {
        // Same post, toast and reload sequence as cancelOrder, but on the /delete path.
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
        // Posts to the /confirm path for this order. Like the other actions, it shows the server
        // message and reloads.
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
