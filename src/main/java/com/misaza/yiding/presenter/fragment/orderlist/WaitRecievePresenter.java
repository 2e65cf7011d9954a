/*
 * Serves the tab whose list comes from GET_ORDER_PENDING_RECIEVE. getData fills the fragment page
 * by page, and orderAction maps each action on a row to a request or a new screen. Cancel, delete
 * and confirm post to /rest/V1/orders/mine/{id}/… and then reload the list. The reminder action,
 * noticeToRecieve, only shows the reply's message and talks to the view through iView. For that
 * reason setIView must be called before a reminder is sent.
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
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.fragment.orderlist.WaitRecieveFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitRecieveView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class WaitRecievePresenter extends BasePresenter<WaitRecieveFragment> {

    /**
     * Sets the inherited iView field. noticeToRecieve shows its toast through this field, so it
     * must be set before that call.
     */
    public void setIView(IWaitRecieveView iView) {
        this.iView = iView;
    }

    public void getData(final int pageNum, int pageSize) {
        // Loads page pageNum of size pageSize. When the host OrderListActivity's isMaster is true,
        // every "V1" in the path is replaced by "DS". The cast fails with ClassCastException in
        // any other host activity.
        OkGo.<BaseBean<ArrayList<OrderListMode>>>get(HttpPath.getUrl(((OrderListActivity) getView().getActivity()).isMaster
                ? HttpPath.GET_ORDER_PENDING_RECIEVE.replace("V1", "DS") : HttpPath.GET_ORDER_PENDING_RECIEVE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<OrderListMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<OrderListMode>>> response) {
                        if (response.body().status) {
                            // Page 1 replaces the list. Later pages append.
                            if (pageNum == 1) {
                                getView().setNewData(response.body().data);
                            } else {
                                getView().setData(response.body().data);
                            }
                        } else {
                            // If the status is false, page 1 is cleared to an empty list and later
                            // pages are left untouched.
                            if (pageNum == 1) {
                                getView().setNewData(new ArrayList<OrderListMode>());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Reached after both success and failure, so loadFinish is delivered in
                        // either case.
                        getView().loadFinish();
                    }
                });
    }

    /**
     * The string switch throws NullPointerException on a null action, and unlisted actions do
     * nothing. The review, conversation and ship cases need a non-null bean.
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
                // The shipping screen gets bean.getOrder_id() rather than the id argument.
                intentProcess.putExtra(Const.INTENT_ORDER_ID, bean.getOrder_id());
                IntentTool.startActivity(getView().getActivity(), intentProcess);
                break;
            case Const.ORDER_ACTION_NOTICE_RECIEVE: // 提醒收货
                noticeToRecieve(id);
                break;
            default:
                break;

        }
    }


    /**
     * Appends the id directly to the URL built from NOTICE_RECIEVE with no separator added, so
     * that base must already end in one. For example, a base ending in "/" and id "5" gives
     * …/5/remindReceipt.
     */
    public void noticeToRecieve(String id) {
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.NOTICE_RECIEVE) + id + "/remindReceipt")
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Shows the server message through iView. Unlike the other actions, it
                        // does not reload the list.
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {

                        }

                    }
                });
    }

    public void cancelOrder(String id) {
        // Builds /rest/V1/orders/mine/{id}/cancel by concatenation. This path is not rewritten for
        // isMaster.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/cancel"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        // Reloads after any successful HTTP reply, whatever the body's status.
                        getView().loadData();
                    }
                });
    }

    public void pay(String id) {

    }

    public void delete(String id) {
        // Posts to the /delete path, then toasts the reply and reloads the list.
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
        // Posts to /confirm for this order and refreshes the list once the reply arrives.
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
