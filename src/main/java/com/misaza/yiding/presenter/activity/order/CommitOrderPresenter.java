/*
 * Drives the order confirmation and payment screen: it loads the checked cart items, the default
 * address and the price totals, saves the shipping address, creates the order and then hands
 * payment to the Alipay or WeChat SDK. The intent chooses between two modes: a normal cart
 * checkout, or an immediate purchase keyed by immediateId, which switches the endpoints several
 * requests use. Saving the address chains into getPayment, so the totals on screen are reloaded
 * after each save. CommitOrder creates the order once and caches orderId, so later calls skip
 * straight to getPayOrderInfo, whose signed response is passed to alipay() or weChatPay(). Alipay
 * results come back from a worker thread through mHandler, which opens the success or failure
 * screen and then finishes the activity.
 */
package com.misaza.yiding.presenter.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.alipay.AuthResult;
import com.misaza.yiding.alipay.PayResult;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.CommitOrderReqMode;
import com.misaza.yiding.bean.CommitSaveAddressReqMode;
import com.misaza.yiding.bean.GetPayOrderInfoReqMode;
import com.misaza.yiding.bean.WechatPayMethodMode;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.bean.resp.CommitOrderMode;
import com.misaza.yiding.bean.resp.PaymentAndCommitMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.CommitOrderActivity;
import com.misaza.yiding.ui.activity.pay.PayFailedActivity;
import com.misaza.yiding.ui.activity.pay.PaySuccessActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ICommitOrderView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

public class CommitOrderPresenter extends BasePresenter<CommitOrderActivity> {
    /**
     * Both fields are filled by onIntentData. In immediate mode getPayment, getCartData,
     * CommitOrder and saveCommitAddress use the immediate-purchase endpoints instead of the cart
     * ones.
     */
    public boolean isImmediate = false;
    public String immediateId = "";

    /**
     * Values for Message.what that mHandler switches on; alipay() posts only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    //支付常量
    public static final int PAYMENT_ALIPAY = 100;
    /**
     * Accepted as the type argument of CommitOrder and getPayOrderInfo; with any other value
     * payment_code stays unset, and a successful response launches no SDK.
     */
    public static final int PAYMENT_WECHAT = 200;

    /**
     * Null until the first successful commit. Once set, it lasts for the presenter's lifetime, and
     * every later CommitOrder reuses it instead of creating another order.
     */
    private String orderId;

    @Override
    protected void onIntentData(Intent it) {
        super.onIntentData(it);
        // getStringExtra returns null when the extra is absent, which replaces the "" default, so
        // immediateId can be null here.
        immediateId = it.getStringExtra(Const.INTENT_IMMEDIATE_ID);
        isImmediate = it.getBooleanExtra(Const.INTENT_IS_IMMEDIATE_ORDER, false);
    }

    /**
     * Maps type to the server's payment code, posts it with the order id, and on status true
     * passes data on. For Alipay, data is the order-info string that goes to PayTask as is. For
     * WeChat, data is a JSON string that is parsed into WechatPayMethodMode, whose fields become
     * the PayReq.
     */
    public void getPayOrderInfo(int type, String orderId) {
        GetPayOrderInfoReqMode reqMode = new GetPayOrderInfoReqMode();
        switch (type) {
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
                .execute(new HttpReqCallback<BaseBean<String>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<String>> response) {
                        if (response.body().status) {
                            switch (type) {
                                case PAYMENT_ALIPAY:
                                    reqMode.payment_code = "alipay";
                                    alipay(response.body().data);
                                    break;
                                case PAYMENT_WECHAT:
                                    reqMode.payment_code = "wechatpay";
                                    WechatPayMethodMode mode = new Gson().fromJson(response.body().data, WechatPayMethodMode.class);
                                    // The timestamp is turned into a string with + "" because
                                    // PayReq.timeStamp is a String.
                                    weChatPay(mode.getAppid(), mode.getPrepayid(), mode.getPartnerid()
                                            , mode.getPackageX()
                                            , mode.getNoncestr(), mode.getTimestamp() + "", mode.getSign());
                                    break;
                            }

                        }else {
                            // A false status shows the server message and starts no payment SDK.
                            iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Registers the app with the WeChat SDK, copies the server-signed fields into a PayReq and
     * hands it to the WeChat app. sendReq returns at once, and nothing in this presenter receives
     * the payment outcome.
     */
    public void weChatPay(String appid, String prepareId, String partnerId, String packageValue
            , String nonceStr, String timeStamp, String sign) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getView(), null);

// 将该app注册到微信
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        IntentTool.startActivity(getView(), PaySuccessActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        IntentTool.startActivity(getView(), PayFailedActivity.class);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }

            // Runs after every message, whether success, failure, auth or unknown, so the
            // confirmation screen closes right after the result screen is started.
            getView().finish();
        }
    };

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its
     * result map travels to mHandler as an SDK_PAY_FLAG message, and mHandler decides which result
     * screen to show.
     */
    public void alipay(String orderInfo) {
        /**
         * orderInfo的获取必须来自服务端；
         */
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getView());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result is wrapped in a Message so that handling moves off the worker thread
                // and onto mHandler's looper.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Loads the price totals. In immediate mode the id is inserted into the path; for example,
     * immediateId "42" gives "/rest/V1/immediate/mine/42/payment-information". The prices are
     * pushed through dealOrderData, and the whole model is then given to the view.
     */
    public void getPayment() {
        iView.showLoading();
        OkGo.<String>get(HttpPath.getUrl(isImmediate ? "/rest/V1/immediate/mine/" + immediateId + "/payment-information" : HttpPath.GET_PAYMENT))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed straight into PaymentAndCommitMode, not through a
                        // BaseBean wrapper, so no status check happens here.
                        PaymentAndCommitMode paymentAndCommitMode = new Gson().fromJson(response.body(), PaymentAndCommitMode.class);
                        dealOrderData(paymentAndCommitMode);
                        ((ICommitOrderView) iView).setPaymentAndOrderDatas(paymentAndCommitMode);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading indicator is
                        // always hidden.
                        iView.hideLoading();
                    }
                });
    }

    /**
     * Returns early and leaves the prices untouched when the model, its totals or its segment list
     * is null or empty. Otherwise it sets the shipping price from shipping_amount and the subtotal
     * from base_grand_total.
     */
    private void dealOrderData(PaymentAndCommitMode paymentAndCommitMode) {
        if (paymentAndCommitMode == null || paymentAndCommitMode.getTotals() == null ||
                paymentAndCommitMode.getTotals().getTotal_segments() == null ||
                paymentAndCommitMode.getTotals().getTotal_segments().size() == 0) {
            return;
        }
        ((ICommitOrderView) iView).setShippingPrice(paymentAndCommitMode.getTotals().getShipping_amount());
        ArrayList<PaymentAndCommitMode.TotalsBean.TotalSegmentsBean> totalSegmentsBeen = paymentAndCommitMode.getTotals().getTotal_segments();
        ((ICommitOrderView) iView).setSubPrice(paymentAndCommitMode.getTotals().getBase_grand_total());
        for (PaymentAndCommitMode.TotalsBean.TotalSegmentsBean total : totalSegmentsBeen) {
            switch (total.getCode()) {
                case "discount":
                case "shipping":
                default:
                    break;
            }
        }


    }

    public void getInvoice() {
        OkGo.<BaseBean<ArrayList<String>>>get(HttpPath.getUrl(HttpPath.GET_INVOICE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<String>>> response) {

                    }
                });
    }

    /**
     * Builds a per-seller copy that keeps only the checked items. For example, seller A with three
     * items, one checked, becomes A with that one item, while seller B with none checked is
     * dropped. The original CartMode objects are left unchanged, but the item objects are shared
     * with the copies.
     */
    private void handleCartData(ArrayList<CartMode> cartModes) {
        ArrayList<CartMode> showList = new ArrayList<>();
        for (int i = 0; i < cartModes.size(); i++) {
            CartMode cartMode = cartModes.get(i);
            CartMode cartModeShow = new CartMode();
            cartModeShow.setSeller_avatar(cartMode.getSeller_avatar());
            cartModeShow.setSeller_id(cartMode.getSeller_id());
            cartModeShow.setSeller_name(cartMode.getSeller_name());
            cartModeShow.setItems(new ArrayList<CartMode.ItemsBean>());
            for (int j = 0; j < cartMode.getItems().size(); j++) {
                CartMode.ItemsBean itemsBean = cartMode.getItems().get(j);
                if (itemsBean.item_checked) {
                    cartModeShow.getItems().add(cartMode.getItems().get(j));
                }
            }
            if (cartModeShow.getItems().size() != 0)
                showList.add(cartModeShow);
        }
        ((ICommitOrderView) iView).setCartData(showList);
    }

    public void getCartData() {
        iView.showLoading();
        // Immediate mode appends immediateId to IMMEDIATE_GET_CART. A TypeToken is needed because
        // Gson cannot read the generic BaseBean<ArrayList<CartMode>> type from a plain class
        // literal.
        OkGo.<String>get(HttpPath.getUrl(isImmediate ? HttpPath.IMMEDIATE_GET_CART + immediateId : HttpPath.GET_CART))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean<ArrayList<CartMode>> cartModes = new Gson()
                                .fromJson(response.body(), new TypeToken<BaseBean<ArrayList<CartMode>>>() {
                                }.getType());
                        handleCartData(cartModes.data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        iView.hideLoading();
                    }
                });
    }


    /**
     * Creates the order with the fixed method "checkmo" in the request body; the chosen type only
     * affects the later pay-info request. In immediate mode it posts to the same
     * payment-information path that getPayment reads with GET.
     */
    public void CommitOrder(int type) {
        // 订单已创建时直接获取支付信息
        if (!TextUtils.isEmpty(orderId)) {
            getPayOrderInfo(type, orderId);
            return;
        }
        CommitOrderReqMode reqMode = new CommitOrderReqMode();
        CommitOrderReqMode.PaymentMethodBean paymentMethodBean = new CommitOrderReqMode.PaymentMethodBean();
        paymentMethodBean.setMethod("checkmo");
        reqMode.setPaymentMethod(paymentMethodBean);
        String reqJson = new Gson().toJson(reqMode);
        LogHelper.e(reqJson);
        OkGo.<BaseBean<CommitOrderMode>>post(HttpPath.getUrl(isImmediate ? "/rest/V1/immediate/mine/" + immediateId + "/payment-information" : HttpPath.COMMIT_ORDER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean<CommitOrderMode>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<CommitOrderMode>> response) {
                        if (response.body().status) {
                            // orderId is cached before payment info is requested, so a retry after
                            // an abandoned payment goes straight to getPayOrderInfo.
                            orderId = response.body().data.order_id;
                            getPayOrderInfo(type, orderId);
                        } else {
                            iView.showMessageToast(response.body().msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Copies the selected address into the shipping request with fixed carrier and method codes.
     * Integer.parseInt throws NumberFormatException when address_id, or immediateId in immediate
     * mode, is not numeric. The request goes to the immediate or the normal save endpoint.
     */
    public void saveCommitAddress(AddressMode addressMode) {
        CommitSaveAddressReqMode reqMode = new CommitSaveAddressReqMode();
        CommitSaveAddressReqMode.AddressInformationBean addressInformationBean = new CommitSaveAddressReqMode.AddressInformationBean();
        CommitSaveAddressReqMode.AddressInformationBean.ShippingAddressBean shippingAddressBean = new CommitSaveAddressReqMode.AddressInformationBean.ShippingAddressBean();
        shippingAddressBean.setStreet(addressMode.getStreet());
        shippingAddressBean.setCustomerId(addressMode.getCustomer_id());
        shippingAddressBean.setCustomerAddressId(Integer.parseInt(addressMode.getAddress_id()));
        shippingAddressBean.setFirstname(addressMode.getFirstname());
        shippingAddressBean.setLastname(addressMode.getFirstname());
        shippingAddressBean.setTelephone(addressMode.getTelephone());
        addressInformationBean.setShipping_carrier_code("kuaidi100");
        addressInformationBean.setShipping_method_code("maijindou");
        addressInformationBean.setShipping_address(shippingAddressBean);
        reqMode.setAddressInformation(addressInformationBean);
        if (isImmediate && !TextUtils.isEmpty(immediateId)) {
            reqMode.cart_id = Integer.parseInt(immediateId);
        }
        String reqJson = new Gson().toJson(reqMode);
        LogHelper.e(reqJson);
        iView.showLoading();
        OkGo.<String>post(HttpPath.getUrl(isImmediate ? HttpPath.IMMEDIATE_SAVE_ADDRESS : HttpPath.SAVE_SHIPPING_ADDRESS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogHelper.e("保存地址>>>>" + response.body());
                        // The body's status is not checked. Any successful HTTP response reloads
                        // the totals, so the shipping and subtotal shown come from the server
                        // after the save.
                        getPayment();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        iView.hideLoading();
                    }
                });

    }

    /**
     * Fetches the user's addresses and shows the default one. Any parse exception is swallowed, so
     * a malformed body leaves the view as it was.
     */
    public void getAddress() {
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_USER_ADDRESS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BaseBean<ArrayList<AddressMode>> data = new Gson().fromJson(response.body(), new TypeToken<BaseBean<ArrayList<AddressMode>>>() {
                            }.getType());
                            if (data.status) {
                                handleAddressData(data.data);
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Stops at the first address flagged as default. If none is flagged, setAddressData is never
     * called.
     */
    private void handleAddressData(ArrayList<AddressMode> data) {
        for (AddressMode mode : data) {
            if (mode.isIs_default()) {
                getView().setAddressData(mode);
                break;
            }
        }
    }

}
