/*
 * Loads the paged order list for AllOrderFragment and carries out the actions offered on each
 * order. getAllOrderList switches the endpoint when the hosting OrderListActivity is in master
 * mode. It then replaces the list for page 1 and hands later pages to setData. orderAction maps an
 * action constant to a screen launch, a chat, or a POST. Most POST helpers show the server message
 * and reload the list through loadData.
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
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.fragment.orderlist.AllOrderFragment;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AllOrderPresenter extends BasePresenter<AllOrderFragment> {

    /**
     * pageNum 1 means a fresh load. Any other value is treated as a further page.
     */
    public void getAllOrderList(final int pageNum, int pageSize) {
        String url = HttpPath.GET_ORDER_ALL;

        // The hosting activity must be an OrderListActivity. In master mode every "V1" in the path
        // becomes "DS", so one path string serves both roles.
        if(((OrderListActivity)getView().getActivity()).isMaster){
            url = url.replace("V1","DS");
        }

        GetRequest req = OkGo.get(HttpPath.getUrl(url));
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.params("pageNum",pageNum);
        req.params("pageSize",pageSize);
        req.execute(new HttpReqCallback<BaseBean<ArrayList<OrderListMode>>>(){
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<OrderListMode>>> response) {
                if(response.body().status){
                    // On page 1 the list is replaced with the new data. Any other page goes to
                    // setData instead.
                    if(pageNum == 1){
                        getView().setNewData(response.body().data);
                    }else{
                        getView().setData(response.body().data);
                    }
                }else{
                    // A failed first page clears the list with an empty one. A failed later page
                    // leaves what is already shown.
                    if(pageNum == 1){
                        getView().setNewData(new ArrayList<OrderListMode>());
                    }
                }
            }

            @Override
            public void onFinish() {
                // loadFinish runs in onFinish, so the view's loading state ends after success and
                // after failure alike.
                super.onFinish();
                getView().loadFinish();
            }
        });
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    protected void OnFragmentVisible(boolean visible) {
        super.OnFragmentVisible(visible);
    }

    /**
     * 对订单进行操作
     * @param action
     * @param orderId
     */
    public void orderAction(String action, String orderId, OrderListMode orderListMode){
        // An action that matches no case does nothing.
        switch (action){
            case Const.ORDER_ACTION_PROCCESS_IMEDITELY://立即处理
                // This case reads the id from orderListMode, not from the orderId argument, so
                // orderListMode must not be null here.
                Intent it = new Intent(getView().getActivity(), CreateShippingActivity.class);
                it.putExtra(Const.INTENT_ORDER_ID,orderListMode.getOrder_id());
                IntentTool.startActivity(getView().getActivity(),it);
                break;
            case Const.ORDER_ACTION_PROCCESSIONS:
                noticeToSend(orderId);
                break;
            case Const.ORDER_ACTION_CANCEL:
                cancelOrder(orderId);
                break;
            case Const.ORDER_ACTION_PAY:
                pay(orderId);
                break;
            case Const.ORDER_ACTION_DELETE:
                delete(orderId);
                break;
            case Const.ORDER_ACTION_RECIEVE:
                recieve(orderId);
                break;
            case Const.ORDER_ACTION_APPLY_BACK:
                // The after-sales limit is the order total less shipping, passed on as a string.
                // For example, "120.50" and "10.00" give "110.50". Both fields must parse as
                // numbers, or BigDecimal throws.
                applyAfterSales(orderId,new BigDecimal(orderListMode.getOrder_total()).subtract(new BigDecimal(orderListMode.getShipping_amount())).toPlainString());
                break;
            case Const.ORDER_ACTION_REVIEW:
                // The whole OrderListMode goes along with the id, so the review screen gets the
                // order data without loading it again.
                Intent intentReview = new Intent(getView().getActivity(), ReviewOrderActivity.class);
                intentReview.putExtra(Const.INTENT_ORDER_ID,orderId);
                intentReview.putExtra(Const.INTENT_ORDER,orderListMode);
                IntentTool.startActivity(getView().getActivity(),intentReview);
                break;
            case Const.ORDER_ACTION_NOTICE_RECIEVE:
                noticeToRecieve(orderId);
                break;
            case Const.ORDER_ACTION_CONVASATION://会话
                // Opens a private chat with the order's customer id, titled "会话". orderListMode
                // must not be null.
                RongIM.getInstance().startPrivateChat(getView().getActivity(),orderListMode.getCustomer_id(),"会话");
                break;
        }
    }

    public void noticeToSend(final String orderId){
        // Builds the path as the action endpoint, then "/", the id and "/remindShipment".
        String url = HttpPath.getUrl(HttpPath.ACTION_ORDER)+"/"+orderId+"/remindShipment";
        PostRequest req = OkGo.post(url);
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
            }
        });
    }

    public void noticeToRecieve(final String orderId){
        // No separator is added here, so the id is appended straight after the NOTICE_RECIEVE path
        // and before "/remindReceipt".
        String url = HttpPath.getUrl(HttpPath.NOTICE_RECIEVE)+orderId+"/remindReceipt";
        PostRequest req = OkGo.post(url);
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                iView.showMessageToast(response.body().msg);
                if(response.body().status){

                }
            }
        });
    }

    //取消订单
    public void cancelOrder(final String orderId){
        // This path is fixed under V1 and is not rewritten for master mode.
        String url = "/rest/V1/orders/mine/"+orderId+"/cancel";
        PostRequest req = OkGo.post(HttpPath.getUrl(url));
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean>(getView()){
            @Override
            public void onSuccess(Response<BaseBean> response) {
                // Whatever the status, the message is shown and the list reloads, so the list
                // always reflects the server afterward.
                getView().showMessageToast(response.body().msg);
                getView().loadData();
            }
        });
    }

    //支付
    public void pay(String orderId){
        // Paying starts on the order details screen; this presenter sends no payment request.
        Intent it = new Intent(getView().getActivity(), OrderDetailsActivity.class);
        it.putExtra(Const.INTENT_ORDER_ID,orderId);
        IntentTool.startActivity(getView().getActivity(),it);
    }

    //删除
    public void delete(final String orderId){
        // Same flow as cancel: a POST to a fixed V1 path, then a toast and a list reload.
        String url = "/rest/V1/orders/mine/"+orderId+"/delete";
        PostRequest req = OkGo.post(HttpPath.getUrl(url));
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean>(getView()){
            @Override
            public void onSuccess(Response<BaseBean> response) {
                getView().showMessageToast(response.body().msg);
                getView().loadData();
            }
        });
    }

    //收货
    public void recieve(final  String orderId){
        // Confirming receipt uses the same toast-then-reload pattern as cancel and delete.
        String url = "/rest/V1/orders/mine/"+orderId+"/confirm";
        PostRequest req = OkGo.post(HttpPath.getUrl(url));
        req.headers(Const.HEADER_KEY,Const.getHeader());
        req.execute(new HttpReqCallback<BaseBean>(getView()){
            @Override
            public void onSuccess(Response<BaseBean> response) {
                getView().showMessageToast(response.body().msg);
                getView().loadData();
            }
        });
    }

    //申请售后
    public void applyAfterSales(String orderId,String max){
        // max is the after-sales amount limit, carried as a string so the decimal from orderAction
        // passes through unchanged.
        Intent it = new Intent(getView().getActivity(), ApplyAfterSalesActivity.class);
        it.putExtra(Const.INTENT_ORDER_ID,orderId);
        it.putExtra(Const.INTENT_AFTER_MAX_MONEY,max);
        IntentTool.startActivity(getView().getActivity(),it);
    }
}
