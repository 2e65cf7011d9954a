/*
 * Drives an order details screen: it loads the order, maps the order's status to the two action
 * buttons and the title, and runs the order actions and payment flows those buttons start.
 * getOrderDetails stores the order id that every button handler later uses. catchOrderData keeps
 * the loaded order in orderDetailsMode, which the pay-now check and updateAddress read and change.
 * isMaster, taken from the intent, switches the detail endpoint, the status field that is read and
 * the pending-order buttons. Payment first asks the server for pay info, then hands it to the
 * WeChat SDK, or to the Alipay SDK on a worker thread whose result returns through mHandler.
 */
package com.misaza.yiding.presenter.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.misaza.yiding.alipay.AuthResult;
import com.misaza.yiding.alipay.PayResult;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.GetPayOrderInfoReqMode;
import com.misaza.yiding.bean.IMOrderAddressReqMode;
import com.misaza.yiding.bean.WechatPayMethodMode;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.bean.resp.ImUserInfoMode;
import com.misaza.yiding.bean.resp.OrderDetailsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.activity.pay.PayFailedActivity;
import com.misaza.yiding.ui.activity.pay.PaySuccessActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IOrderDetailView;
import com.misaza.yiding.ui.popu.SurePopuwindow;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsActivity>
{

    /**
     * Type codes accepted by pay and getPayOrderInfo; 100 maps to the payment code alipay and 200
     * to wechatpay.
     */
    public static final int PAYMENT_ALIPAY = 100;
    public static final int PAYMENT_WECHAT = 200;

    private boolean isMaster = false;

    @Override
    protected void onIntentData(Intent intent)
    {
        super.onIntentData(intent);
        // Defaults to false when the extra is missing, so the buyer-side endpoint, status field
        // and buttons are used.
        isMaster = intent.getBooleanExtra(Const.INTENT_IS_MASTER, false);
    }

    /**
     * Holds the last loaded order, or one created by updateAddress; the pay-now handler reads it
     * at click time.
     */
    public OrderDetailsMode orderDetailsMode;

    /**
     * Set by getOrderDetails; the status button handlers act on this id, which is the last order
     * requested.
     */
    private String orderId;

    public void getOrderDetails(String orderId)
    {
        this.orderId = orderId;
        // The URL is the base path plus "/" plus the id. Masters use a fixed path and others use
        // GET_ORDER_DETAILS, so id 42 for a buyer gives GET_ORDER_DETAILS + "/42".
        OkGo.<BaseBean<OrderDetailsMode>>get(HttpPath.getUrl(isMaster ? "/rest/DS/mine/orderid" : HttpPath.GET_ORDER_DETAILS) + "/" + orderId)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<OrderDetailsMode>>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean<OrderDetailsMode>> response)
                    {
                        if (response.body().status)
                        {
                            catchOrderData(response.body().data);
                        } else
                        {
                            // A false status shows the server message and closes the screen, since
                            // there is no order to display.
                            iView.showMessageToast(response.body().msg);
                            getView().finish();
                        }
                    }

                    @Override
                    public void onError(Response response)
                    {
                        // A transport or parse error counts as an invalid order: after the base
                        // handling, it shows a toast and closes the activity.
                        super.onError(response);
                        iView.showMessageToast("无效订单");
                        getView().finish();
                    }
                });
    }

    public void saveCommitAddress(AddressMode addressMode, String orderId)
    {
        IMOrderAddressReqMode reqMode = new IMOrderAddressReqMode();
        // The customer id is joined with an empty string so that it is sent as text.
        reqMode.setCustomerId(addressMode.getCustomer_id()+"");
        reqMode.setCustomerAddressId(addressMode.getAddress_id());
        // The address book keeps one name, so it goes as both first and last name.
        reqMode.setFirstname(addressMode.getFirstname());
        reqMode.setLastname(addressMode.getFirstname());
        reqMode.setOrderId(orderId);
        // The payment code is fixed to alipay here, whichever method is picked later.
        reqMode.setPaymentCode("alipay");
        reqMode.setTelephone(addressMode.getTelephone());
        reqMode.setStreet(addressMode.getStreet());
        String reqJson = new Gson().toJson(reqMode);
        LogHelper.e(reqJson);
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.SAVE_IM_ADDRESS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView())
                {

                    @Override
                    public void onSuccess(Response<BaseBean> response)
                    {
                        if (response.body().status)
                        {
                            // updateAddress sets only firstname, to "s", which satisfies the name
                            // condition of the pay-now check. Street and telephone keep their last
                            // loaded values.
                            updateAddress("s");
                        }
                    }
                });
    }

    public void updateAddress(String name)
    {
        // Creates an empty order when none is loaded yet, so the name can be stored before any
        // fetch returns.
        if (orderDetailsMode == null)
        {
            orderDetailsMode = new OrderDetailsMode();
        }
        orderDetailsMode.setFirstname(name);
    }

    public void catchOrderData(OrderDetailsMode orderDetailsMode)
    {
        this.orderDetailsMode = orderDetailsMode;
        // Masters read order_status_code and others read status_code. A code that matches no case
        // leaves the buttons and title unchanged, but the data after the switch is still shown.
        switch (isMaster ? orderDetailsMode.getOrder_status_code() : orderDetailsMode.getStatus_code())
        {
            case "pending":
                //待支付
                ((IOrderDetailView) iView).setLeftButton(isMaster ? "与买家沟通" : "取消订单", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (!isMaster)
                        {
                            cancelOrder(orderId);
                        }
                    }
                }, true);
                ((IOrderDetailView) iView).setRightButton("立即支付", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 收货信息完整才可支付，否则先去选择地址
                        if ((!TextUtils.isEmpty(OrderDetailsPresenter.this.orderDetailsMode.getFirstname())
                                && OrderDetailsPresenter.this.orderDetailsMode.getStreet() != null
                                && OrderDetailsPresenter.this.orderDetailsMode.getStreet().size() != 0
                                && !TextUtils.isEmpty(OrderDetailsPresenter.this.orderDetailsMode.getTelephone()))
                        )
                        {
                            ((IOrderDetailView) iView).showPayPopu();
                        } else
                        {
                            // The check reads the field through OrderDetailsPresenter.this at
                            // click time, not the parameter, so a later updateAddress or reload is
                            // seen. A missing name, null or empty street list, or empty telephone
                            // opens AddressActivity with INTENT_CHOOSE_ADDRESS set to 1 instead of
                            // the pay popup.
                            Intent intent = new Intent(getView(), AddressActivity.class);
                            intent.putExtra(Const.INTENT_CHOOSE_ADDRESS, 1);
                            IntentTool.startActivity(getView(), intent);
                        }
                    }
                }, !isMaster);
                UiHelper.setTitle(getView(), "待支付订单", true);
                break;
            case "processing":
                //待发货

                ((IOrderDetailView) iView).setLeftButton("提醒发货", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Uses the orderId stored by the last getOrderDetails call.
                        noticeToSend(orderId);
                    }
                }, true);
                ((IOrderDetailView) iView).setRightButton("", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                }, false);
                UiHelper.setTitle(getView(), "待发货订单", true);

                break;
            case "pending_receive":
                //待收货

                ((IOrderDetailView) iView).setLeftButton("", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                }, false);
                ((IOrderDetailView) iView).setRightButton("确认收货", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        recieve(orderId);
                    }
                }, true);
                UiHelper.setTitle(getView(), "待收货订单", true);
                break;
            case "pending_review":
                //(待评价)
                ((IOrderDetailView) iView).setLeftButton("申请售后", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                }, false);
                ((IOrderDetailView) iView).setRightButton("评价商品", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens the review screen, passing the stored order id.
                        Intent intent = new Intent(getView(), ReviewOrderActivity.class);
                        intent.putExtra(Const.INTENT_ORDER_ID, orderId);
                        IntentTool.startActivity(getView(), intent);
                    }
                }, true);
                UiHelper.setTitle(getView(), "待评价订单", true);
                break;
            case "pending_rma":
                //极速成交(待售后)
                ((IOrderDetailView) iView).setIsFastDeal();
                break;
            case "canceled":
                ((IOrderDetailView) iView).setLeftButton("删除订单", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        delete(orderId);
                    }
                }, true);
                ((IOrderDetailView) iView).setRightButton("", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                }, false);
                UiHelper.setTitle(getView(), "已取消订单", true);
                break;
        }

        ((IOrderDetailView) iView).setData(orderDetailsMode);
        // The item and seller lists are each pushed only when present; sellers go through the
        // overload that takes true.
        if (orderDetailsMode.getItems() != null)
        {
            ((IOrderDetailView) iView).updataList(orderDetailsMode.getItems());
        }
        if (orderDetailsMode.getSellers() != null)
        {
            ((IOrderDetailView) iView).updataList(orderDetailsMode.getSellers(), true);
        }
    }

    public void cancelOrder(String orderId)
    {
        // The cancel URL is built inline from the id. The reply message is shown whatever its
        // status, then the order is reloaded so the buttons follow the new status.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + orderId + "/cancel"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean> response)
                    {
                        getView().showMessageToast(response.body().msg);
                        getOrderDetails(orderId);
                    }
                });
    }

    /**
     * Kept in a field so that its own click listener can dismiss it before payment starts.
     */
    SurePopuwindow surePopuwindow;

    public void pay(String orderId, int type)
    {
        // Goes straight to the pay-info request, with no confirmation step.
        getPayOrderInfo(type, orderId);
    }

    public void pay(String orderId, int type, boolean isSpecialOrder)
    {
        // Special orders get a confirmation popup about the deposit, and payment info is requested
        // only after the user confirms it.
        if (isSpecialOrder)
        {
            surePopuwindow = new SurePopuwindow(getView(), "定制订单制作周期较长，因大师成本限制，发生售后退款时，定金将不进行退还。", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    surePopuwindow.dismiss();
                    getPayOrderInfo(type, orderId);
                }
            });
            // The popup is anchored on the activity's decor view, so the activity must have a
            // window when this runs.
            surePopuwindow.showPopupWindow(getView().getWindow().getDecorView());

        }
    }

    public void delete(String orderId)
    {
        // Shows the reply message and closes the screen, since a deleted order leaves nothing to
        // display.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + orderId + "/delete"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean> response)
                    {

                        getView().showMessageToast(response.body().msg);
                        getView().finish();
                    }
                });
    }

    //提醒发货
    public void noticeToSend(String orderId)
    {
        // Only the server message is shown; the order is not reloaded.
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.ACTION_ORDER) + "/" + orderId + "/remindShipment")
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean> response)
                    {
                        iView.showMessageToast(response.body().msg);
                    }
                });
    }

    public void recieve(String orderId)
    {
        // Confirms receipt, then reloads the order so the page shows the buttons for its next
        // status.
        OkGo.<BaseBean>post(HttpPath.getUrl("/rest/V1/orders/mine/" + orderId + "/confirm"))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean> response)
                    {
                        getView().showMessageToast(response.body().msg);
                        getOrderDetails(orderId);
                    }
                });
    }

    public void noticeShipping()
    {

    }


    public void getPayOrderInfo(int type, String orderId)
    {
        GetPayOrderInfoReqMode reqMode = new GetPayOrderInfoReqMode();
        // Any type other than the two constants leaves payment_code at its default value.
        switch (type)
        {
            case PAYMENT_ALIPAY:
                reqMode.payment_code = "alipay";
                break;
            case PAYMENT_WECHAT:
                reqMode.payment_code = "wechatpay";
                break;

        }
        reqMode.order_id = orderId;
        String reqJson = new Gson().toJson(reqMode);
        OkGo.<BaseBean<String>>post(HttpPath.getUrl(HttpPath.GET_PAY_INFO))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean<String>>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response)
                    {
                        if (response.body().status)
                        {
                            // type is captured from the outer call, so the reply goes to the SDK
                            // matching the code that was requested. Alipay takes the data string
                            // as it is, while for WeChat the data is a JSON string that is parsed
                            // into separate fields.
                            switch (type)
                            {
                                case PAYMENT_ALIPAY:
                                    reqMode.payment_code = "alipay";
                                    alipay(response.body().data);
                                    break;
                                case PAYMENT_WECHAT:
                                    reqMode.payment_code = "wechatpay";
                                    WechatPayMethodMode mode = new Gson().fromJson(response.body().data, WechatPayMethodMode.class);
                                    // The timestamp is turned into a string by concatenation,
                                    // because PayReq takes only strings.
                                    weChatPay(mode.getAppid(), mode.getPrepayid(), mode.getPartnerid(), mode.getPackageX(), mode.getNoncestr(), mode.getTimestamp() + "", mode.getSign());
                                    break;
                            }
                        } else
                        {
                            iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    public void weChatPay(String appid, String prepareId, String partnerId, String packageValue, String nonceStr, String timeStamp, String sign)
    {
        // Creates the API bound to the activity, registers the app id, then sends the filled
        // PayReq; this method does not handle the result.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getView(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerId;
        request.prepayId = prepareId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        msgApi.sendReq(request);
    }

    /**
     * what codes for messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public void alipay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                PayTask alipay = new PayTask(getView());
                // payV2 blocks until the Alipay flow returns, so it runs on its own thread rather
                // than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes through mHandler so the screen changes happen on the handler's
                // thread, not on this worker.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // For a pay result, both branches open a result screen and then finish this activity.
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        IntentTool.startActivity(getView(), PaySuccessActivity.class);

                    } else
                    {
                        // Any other status opens the failure screen.
                        IntentTool.startActivity(getView(), PayFailedActivity.class);

                    }
                    getView().finish();
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus_1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus_1, "9000") && TextUtils.equals(authResult.getResultCode(), "200"))
                    {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void getMasterOnline(String userId)
    {
        // Looks up chat user info for the given userId before opening a private chat.
        OkGo.<BaseBean<ImUserInfoMode>>get(HttpPath.getUrl(HttpPath.MASTER_ONLINE))
                .params("userId", userId)
                .execute(new HttpReqCallback<BaseBean<ImUserInfoMode>>()
                {
                    @Override
                    public void onSuccess(Response<BaseBean<ImUserInfoMode>> response)
                    {
                        if (response.body().status)
                        {
                            // Caches the returned id, name and avatar in RongIM before opening the
                            // chat, so the conversation can show them.
                            UserInfo userInfo = new UserInfo(response.body().data.userId, response.body().data.user_name, Uri.parse(response.body().data.avatar));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            RongIM.getInstance().startPrivateChat(getView(), response.body().data.userId, "会话");
                        } else
                        {
                            // On a false status the chat still opens, using the id that was passed
                            // in.
                            RongIM.getInstance().startPrivateChat(getView(), userId, "会话");
                        }
                    }
                });

    }
}
