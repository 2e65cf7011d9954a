/*
 * Runs the tab filled from GET_ORDER_PROCESSING. getData pulls a page of orders into the fragment,
 * and orderAction sends each row's action to a handler. Cancel, delete and confirm post to an
 * order path, toast the reply and reload the list. The two reminder requests only toast the reply,
 * and they do it through iView, which setIView must have set. Every method reads
 * getView().getActivity(), so the fragment must be attached to an OrderListActivity.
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
import com.misaza.yiding.ui.fragment.orderlist.WaitSendFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IWaitSendView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class WaitSendPresenter extends BasePresenter<WaitSendFragment> {

    /**
     * Assigns the inherited iView field that noticeToSend and noticeToRecieve use for their
     * toasts.
     */
    public void setIView(IWaitSendView iView) {
        this.iView = iView;
    }

    public void getData(final int pageNum, int pageSize) {
        // Requests page pageNum of pageSize orders. When isMaster is set on the host
        // OrderListActivity, each "V1" in the path turns into "DS".
        OkGo.<BaseBean<ArrayList<OrderListMode>>>get(HttpPath.getUrl(((OrderListActivity) getView().getActivity()).isMaster
                ? HttpPath.GET_ORDER_PROCESSING.replace("V1", "DS") : HttpPath.GET_ORDER_PROCESSING))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<OrderListMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<OrderListMode>>> response) {
                        if (response.body().status) {
                            // getData(1, 10) replaces the fragment's list, while getData(2, 10)
                            // appends to it.
                            if (pageNum == 1) {
                                getView().setNewData(response.body().data);
                            } else {
                                getView().setData(response.body().data);
                            }
                        } else {
                            // A failed first page empties the list. A failed later page is
                            // dropped, and the rows already shown stay.
                            if (pageNum == 1) {
                                getView().setNewData(new ArrayList<OrderListMode>());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called on success and on error, so the view always hears that loading
                        // ended.
                        getView().loadFinish();
                    }
                });
    }

    public void noticeToSend(String id) {
        // Unlike noticeToRecieve, this method adds the "/" between the ACTION_ORDER base and the
        // id itself. For example, id "9" gives <base>/9/remindShipment.
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.ACTION_ORDER) + "/" + id + "/remindShipment")
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // Only shows the reply's message. The list is not reloaded.
                        iView.showMessageToast(response.body().msg);
                    }
                });
    }

    /**
     * A null action throws NullPointerException from the string switch, and an action with no case
     * is ignored. The review, conversation and ship cases dereference bean, so it must be non-null
     * for them.
     */
    public void orderAction(String action, String id, OrderListMode bean) {
        switch (action) {
            case Const.ORDER_ACTION_PROCCESSIONS:// 提醒发货
                noticeToSend(id);
                break;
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
                // Reads the order id from the bean rather than from the id argument.
                intentProcess.putExtra(Const.INTENT_ORDER_ID, bean.getOrder_id());
                IntentTool.startActivity(getView().getActivity(), intentProcess);
                break;
            default:
                break;
        }
    }

    public void cancelOrder(String id) {
        // Builds the path by concatenation, e.g. id "3" gives /rest/V1/orders/mine/3/cancel. This
        // path is not switched to DS for isMaster.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + id + "/cancel"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getView().showMessageToast(response.body().msg);
                        // Reloads on any successful HTTP reply, even one whose status is false.
                        getView().loadData();
                    }
                });
    }

    public void noticeToRecieve(String id) {
        // Appends the id straight after the URL built from NOTICE_RECIEVE with no separator added,
        // so that base must already end with one.
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.NOTICE_RECIEVE) + id + "/remindReceipt")
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {

                        }

                    }
                });
    }

    public void pay(String id) {

    }

    public void delete(String id) {
        // Posts to the /delete path for this order, then toasts the message and reloads.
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
        // Sends the /confirm post for this order, then shows the reply and refreshes the list.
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
