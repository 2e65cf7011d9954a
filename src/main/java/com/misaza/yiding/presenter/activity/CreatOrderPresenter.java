/*
 * Checks and submits a custom order made from a chat, then tells the customer about it. creatOrder
 * checks name, price, shipping and deposit percentage in that order and stops with a toast at the
 * first empty one; qty and other are not checked. It posts all fields as JSON with fixed carrier
 * and method codes. On a true status it builds an OrderMessage from the returned order and sends
 * it as a private message to the customer id. Both a successful and a failed send close the
 * screen. setIView must run before creatOrder because every toast here goes through the iView
 * field.
 */
package com.misaza.yiding.presenter.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.CreatOrderReqBean;
import com.misaza.yiding.bean.resp.IMOrderBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.message.OrderMessage;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.CreatOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ICreatOrderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CreatOrderPresenter extends BasePresenter<CreatOrderActivity> {

    /**
     * This public field hides the iView that BasePresenter code uses, so toasts in this class go
     * to whatever setIView stored.
     */
    public ICreatOrderView iView;


    public void setIView(ICreatOrderView iView) {
        this.iView = iView;
    }

    /**
     * customId is final because the response callback reuses it as the message target. dsId, qty
     * and other are sent as given, even when empty.
     */
    public void creatOrder(final String customId, String dsId, String name, String price, String shipping, String percentageOfAdvancePayment, String qty, String other) {
        if(TextUtils.isEmpty(name)){
            iView.showMessageToast("作品名称不能为空");
            return;
        }if(TextUtils.isEmpty(price)){
            iView.showMessageToast("单价不能为空");
            return;
        }if(TextUtils.isEmpty(shipping)){
            iView.showMessageToast("运费不能为空");
            return;
        }if(TextUtils.isEmpty(percentageOfAdvancePayment)){
            iView.showMessageToast("支付定金比例不能为空");
            return;
        }else {
            CreatOrderReqBean reqBean = new CreatOrderReqBean();
            reqBean.setCustomerId(customId);
            reqBean.setDsId(dsId);
            reqBean.setName(name);
            reqBean.setPrice(price);
            reqBean.setShippingFee(shipping);
            reqBean.setPercentageOfAdvancePayment(percentageOfAdvancePayment);
            reqBean.setQty(qty);
            reqBean.setOther(other);
            // Carrier and method codes are fixed strings, the same for every order created here.
            reqBean.setShipping_carrier_code("kuaidi100");
            reqBean.setShipping_method_code("maijindou");
            String  reqJson = new Gson().toJson(reqBean);

            OkGo.<BaseBean<IMOrderBean>>post(HttpPath.getUrl(HttpPath.CREAT_ORDER))
                    .headers(Const.HEADER_KEY, Const.getHeader())
                    .upJson(reqJson)
                    .execute(new HttpReqCallback<BaseBean<IMOrderBean>>() {
                        @Override
                        public void onSuccess(Response<BaseBean<IMOrderBean>> response) {

                            // A false status ends quietly: no toast, no chat message, and the
                            // screen stays open.
                            if(response.body().status){
                                IMOrderBean  orderBean = response.body().data;
                                // The grand total is turned into text by concatenation with an
                                // empty string, whatever its type.
                                OrderMessage orderMessage = OrderMessage.obtain(orderBean.getOrder_id(), orderBean.getOrder_name(),orderBean.getAvatar(),""+orderBean.getGrand_total(),"0");
                                // Private conversation whose target is the customer id given to
                                // creatOrder.
                                io.rong.imlib.model.Message message = Message.obtain(customId, Conversation.ConversationType.PRIVATE, orderMessage);
                                // The two identical strings fill the send call's push content and
                                // push data arguments.
                                RongIM.getInstance().sendMessage(message, "定制订单消息", "定制订单消息", new IRongCallback.ISendMediaMessageCallback(){

                                    @Override
                                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                                    }

                                    @Override
                                    public void onCanceled(io.rong.imlib.model.Message message) {

                                    }

                                    @Override
                                    public void onAttached(io.rong.imlib.model.Message message) {

                                    }

                                    @Override
                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                        // A successful send closes the order screen.
                                        getView().finish();
                                    }

                                    @Override
                                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                        // The order already exists, so the screen closes here too,
                                        // telling the master that its message did not go out.
                                        iView.showMessageToast("订单已创建，订单消息发送失败");
                                        getView().finish();
                                    }
                                });
                            }

                        }
                    });
        }


    }
}
