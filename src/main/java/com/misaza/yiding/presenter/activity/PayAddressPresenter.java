/*
 * Presenter for the order payment screen. getAddress loads the user's addresses and shows the
 * default one, and saveCommitAddress posts a chosen address against an order. CommitOrder first
 * shows a confirmation popup. Confirming calls getPayOrderInfo, which fetches payment data for the
 * chosen method. Alipay data is passed to the SDK on a background thread; WeChat data is parsed
 * into a PayReq and sent to the WeChat app. The Alipay result returns through mHandler on the
 * handler's looper, which opens the success or failure screen and then finishes the activity.
 */
package com.misaza.yiding.presenter.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.alipay.AuthResult;
import com.misaza.yiding.alipay.PayResult;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.GetPayOrderInfoReqMode;
import com.misaza.yiding.bean.IMOrderAddressReqMode;
import com.misaza.yiding.bean.WechatPayMethodMode;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.PayAddressActivity;
import com.misaza.yiding.ui.activity.pay.PayFailedActivity;
import com.misaza.yiding.ui.activity.pay.PaySuccessActivity;
import com.misaza.yiding.ui.popu.SurePopuwindow;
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

public class PayAddressPresenter extends BasePresenter<PayAddressActivity> {
    /**
     * Method codes that callers pass to CommitOrder and getPayOrderInfo; each one maps to a
     * payment_code string in the request.
     */
    public static final int PAYMENT_ALIPAY = 100;
    public static final int PAYMENT_WECHAT = 200;

    /**
     * Values for the what field of messages sent to mHandler. In this class only alipay sends a
     * message, and it always uses SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Kept in a field so the popup's click listener can dismiss it; each call to CommitOrder
     * replaces it.
     */
    SurePopuwindow surePopuwindow;

    public void getAddress() {
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_USER_ADDRESS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed by hand into BaseBean<ArrayList<AddressMode>>. A
                            // parse error, or any exception while handling the data, is caught and
                            // leaves the view unchanged.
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
     * Only the first address flagged as default is shown. If none is flagged, the view is not
     * updated.
     */
    private void handleAddressData(ArrayList<AddressMode> data) {
        for (AddressMode mode : data) {
            if (mode.isIs_default()) {
                getView().setAddressData(mode);
                break;
            }
        }
    }

    /**
     * 提交订单收货地址
     *
     * @param addressMode
     */
    public void saveCommitAddress(AddressMode addressMode, String orderId) {
        IMOrderAddressReqMode reqMode = new IMOrderAddressReqMode();
        // The numeric customer id is turned into a string by concatenating it with an empty
        // string.
        reqMode.setCustomerId(addressMode.getCustomer_id() + "");
        reqMode.setCustomerAddressId(addressMode.getAddress_id());
        // The address book keeps one name, so it goes as both first and last name.
        reqMode.setFirstname(addressMode.getFirstname());
        reqMode.setLastname(addressMode.getFirstname());
        reqMode.setOrderId(orderId);
        reqMode.setPaymentCode("alipay");//支付宝
        reqMode.setTelephone(addressMode.getTelephone());
        reqMode.setStreet(addressMode.getStreet());

        String reqJson = new Gson().toJson(reqMode);
        LogHelper.e(reqJson);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.SAVE_IM_ADDRESS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                    }
                });
    }

    /**
     * An empty orderId does nothing. Otherwise the deposit notice popup is anchored to the
     * window's decor view, and payment starts only when the user confirms.
     */
    public void CommitOrder(int type, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            surePopuwindow = new SurePopuwindow(getView(), "定制订单制作周期较长，因大师成本限制，发生售后退款时，定金将不进行退还。", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    surePopuwindow.dismiss();
                    // The popup is dismissed before the payment-info request starts.
                    getPayOrderInfo(type, orderId);

                }
            });
            surePopuwindow.showPopupWindow(getView().getWindow().getDecorView());
        }
    }


    /**
     * 获取支付信息
     *
     * @param type
     * @param orderId
     */
    public void getPayOrderInfo(int type, String orderId) {
        GetPayOrderInfoReqMode reqMode = new GetPayOrderInfoReqMode();

        // A type other than the two constants leaves payment_code unassigned, and the request is
        // still sent.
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
                        // On success, data is an order string for Alipay and a JSON object for
                        // WeChat. For WeChat the numeric timestamp is turned into a string for
                        // PayReq. On failure the server's msg is shown as a toast.
                        if (response.body().status) {
                            switch (type) {
                                case PAYMENT_ALIPAY:
                                    reqMode.payment_code = "alipay";
                                    alipay(response.body().data);
                                    break;
                                case PAYMENT_WECHAT:
                                    reqMode.payment_code = "wechatpay";
                                    WechatPayMethodMode mode = new Gson().fromJson(response.body().data, WechatPayMethodMode.class);
                                    weChatPay(mode.getAppid(), mode.getPrepayid(), mode.getPartnerid(), mode.getPackageX(),
                                            mode.getNoncestr(), mode.getTimestamp() + "", mode.getSign());

                                    break;
                            }
                        } else {
                            iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    public void weChatPay(String appid, String prepareId, String partnerId,
                          String packageValue, String nonceStr, String timeStamp, String sign) {

        // Registers with WeChat, copies the server-signed fields into a PayReq and hands it to the
        // WeChat app. This method does not handle the payment outcome.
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


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler, so the screen changes happen on the handler's looper and not on the
     * worker thread.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getView());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" opens the failure screen.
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
            // This runs for every message, after the result screen has been started, so the
            // payment screen closes in all cases.
            getView().finish();
        }
    };
}
