/*
 * Checks a seller application (name and contact number), wraps the three fields in an
 * ApplyMasterMode, turns it into JSON with Gson and posts it with the shared header. When the
 * response reports success, the view is told to show its popup. setIView must be called before
 * applyMaster, since both the validation toasts and the result go through iView.
 */
package com.misaza.yiding.presenter.activity.master;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.ApplyMasterMode;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.ApplyMasterActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IApplyMasterView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ApplyMasterPresenter extends BasePresenter<ApplyMasterActivity> {

    public IApplyMasterView iView;

    public void setIView(IApplyMasterView iView) {
        this.iView = iView;
    }

    /**
     * Only name and telephone are checked, so wx_id may be empty or null and is sent as given.
     * Each failed check shows a toast and returns before any request is built.
     */
    public void applyMaster(String name, String telephone, String wx_id){
        if (TextUtils.isEmpty(name)){
            iView.showMessageToast("名字不能为空");
            return;
        }

        if (TextUtils.isEmpty(telephone)){
            iView.showMessageToast("联系方式不能为空");
            return;
        }

        ApplyMasterMode.SellerDataBean sellerDataBean = new ApplyMasterMode.SellerDataBean();

        sellerDataBean.setName(name);
        sellerDataBean.setTelephone(telephone);
        sellerDataBean.setWx_id(wx_id);

        ApplyMasterMode reqMode = new ApplyMasterMode();

        reqMode.setSeller_data(sellerDataBean);

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.APPLY_MASTER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // When status is false, this callback shows nothing to the user.
                        if (response.body().status){
                            iView.showPopu();
                        }
                    }
                });
    }
}
