/*
 * Collects invoice details for an order and sends them to the server, after first loading a list
 * of strings for the view to show. onIntentData reads whether this is an immediate order and its
 * id. saveInvoice later uses these to pick the endpoint and fill cart_id. setIView must run before
 * getInvoice or saveInvoice, because both report their results through iView.
 */
package com.misaza.yiding.presenter.activity.order;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.SaveInvoiceReqMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.InvoiceActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IInvoiceView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class InvoicePresenter extends BasePresenter<InvoiceActivity>
{

    /**
     * View callback used for toasts and results; it stays null until setIView is called.
     */
    IInvoiceView iView;

    private String immediateId = "";

    @Override
    protected void onIntentData(Intent intent)
    {
        super.onIntentData(intent);
        // getStringExtra returns null when the extra is absent, which replaces the empty initial
        // value.
        immediateId = intent.getStringExtra(Const.INTENT_IMMEDIATE_ID);
        isImmediate = intent.getBooleanExtra(Const.INTENT_IS_IMMEDIATE_ORDER, false);
    }

    public void setIView(IInvoiceView iView)
    {
        this.iView = iView;
    }

    public void getInvoice()
    {
        OkGo.<BaseBean<ArrayList<String>>>get(HttpPath.getUrl(HttpPath.GET_INVOICE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<String>>>(getView())
                {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<String>>> response)
                    {
                        // Only a response whose status is true reaches the view; any other body is
                        // ignored.
                        if (response.body().status)
                        {
                            iView.setData(response.body().data);
                        }
                    }
                });
    }

    /**
     * Read in onIntentData and false unless the intent sets it, in which case saves go to
     * SAVE_INVOICE without a cart_id.
     */
    private boolean isImmediate = false;

    public void saveInvoice(String type, String comp, String content)
    {
        // The checks run in order and stop at the first failure. A company name is required only
        // when type is exactly 单位, so any other non-empty type with an empty comp passes on to the
        // content check.
        if (TextUtils.isEmpty(type))
        {
            iView.showMessageToast("请选择发票类型");
        } else if (type.equals("单位") && TextUtils.isEmpty(comp))
        {
            iView.showMessageToast("请填写发票抬头");
        } else if (TextUtils.isEmpty(content))
        {
            iView.showMessageToast("请填写发票信息");
        } else
        {
            SaveInvoiceReqMode reqMode = new SaveInvoiceReqMode();
            SaveInvoiceReqMode.InvoiceInformationBean bean = new SaveInvoiceReqMode.InvoiceInformationBean();
            bean.setInvoice_company(comp);
            bean.setInvoice_content(content);
            bean.setInvoice_type(type);
            reqMode.setInvoiceInformation(bean);
            // Only immediate orders carry cart_id; for other orders the field keeps whatever
            // SaveInvoiceReqMode gives it by default.
            if (isImmediate)
            {
                reqMode.cart_id = immediateId;
            }
            String json = new Gson().toJson(reqMode);
            // Sends a PUT to the immediate-order path or the normal one, matching whether cart_id
            // was filled above.
            OkGo.<BaseBean>put(HttpPath.getUrl(isImmediate ? HttpPath.SAVE_INVOICE_IM : HttpPath.SAVE_INVOICE))
                    .upJson(json)
                    .headers(Const.HEADER_KEY, Const.getHeader())
                    .execute(new HttpReqCallback<BaseBean>(getView())
                    {
                        @Override
                        public void onSuccess(Response<BaseBean> response)
                        {
                            if (response.body().status)
                            {
                                iView.saveSuccess();
                            }
                        }

                        @Override
                        public void onFinish()
                        {
                            super.onFinish();
                        }
                    });
        }
    }
}
