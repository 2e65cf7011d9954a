/*
 * Lists the user's coupons and applies the one the user picks, then returns its title to the
 * calling screen with result code 1002 and closes. Immediate mode sends the coupon code and cart
 * id as a JSON body to USE_CONPOU_IM. Normal mode appends the code to the USE_CONPOU URL and sends
 * no body.
 */
package com.misaza.yiding.presenter.activity.order;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.UseConpouReqMode;
import com.misaza.yiding.bean.resp.ConpouMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.CouponActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ICouponView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CouponPresenter extends BasePresenter<CouponActivity> {
    /**
     * Filled from the intent in onIntentData; isImmediate decides which of the two apply requests
     * useConpou sends.
     */
    public boolean isImmediate = false;
    public String immediateId = "";
    public boolean isCommit = false;
    @Override
    protected void onIntentData(Intent it) {
        super.onIntentData(it);
        immediateId = it.getStringExtra(Const.INTENT_IMMEDIATE_ID);
        isImmediate = it.getBooleanExtra(Const.INTENT_IS_IMMEDIATE_ORDER, false);
        isCommit = it.getBooleanExtra(Const.INTENT_IS_COMMIT, false);
    }

    /**
     * Passes the coupon list to the view without checking the response status.
     */
    public void getConpouData() {
        OkGo.<BaseBean<ArrayList<ConpouMode>>>get(HttpPath.getUrl(HttpPath.GET_COUPON))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<ConpouMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<ConpouMode>>> response) {
                        ((ICouponView) iView).setConpouData(response.body().data);
                    }
                });
    }

    public void useConpou(String code, String title) {

        // A null or empty code only shows a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            iView.showMessageToast("无效优惠券");
        } else {
            UseConpouReqMode reqMode = new UseConpouReqMode();
            if (isImmediate) {
                reqMode.setCart_id(immediateId);
            }
            reqMode.setCoupon_code(code);
            String reqJson = new Gson().toJson(reqMode);

            // Inside this branch the two ternaries always choose USE_CONPOU_IM and an empty
            // suffix, so the code travels only in the JSON body.
            if (isImmediate) {
                OkGo.<BaseBean>put(HttpPath.getUrl(isImmediate ? HttpPath.USE_CONPOU_IM : HttpPath.USE_CONPOU) + (isImmediate ? "" : code))
                        .headers(Const.HEADER_KEY, Const.getHeader())
                        .upJson(reqJson)
                        .execute(new HttpReqCallback<BaseBean>(getView()) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                // The server message is shown whether or not the coupon was
                                // applied; the screen closes only on status true.
                                iView.showMessageToast(response.body().msg);
                                if (response.body().status) {
                                    Intent it = new Intent();
                                    it.putExtra(Const.INTENT_COUPON_INFO, title);
                                    // The caller reads the coupon title from the
                                    // INTENT_COUPON_INFO extra under result code 1002.
                                    getView().setResult(1002, it);
                                    getView().finish();
                                }
                            }
                        });
            } else {
                // Here the coupon code becomes part of the URL path, and cart_id is never set.
                OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.USE_CONPOU) + code)
                        .headers(Const.HEADER_KEY, Const.getHeader())
                        .execute(new HttpReqCallback<BaseBean>(getView()) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                iView.showMessageToast(response.body().msg);
                                if (response.body().status) {
                                    Intent it = new Intent();
                                    it.putExtra(Const.INTENT_COUPON_INFO, title);
                                    getView().setResult(1002, it);
                                    getView().finish();
                                }
                            }
                        });
            }
        }
    }
}
