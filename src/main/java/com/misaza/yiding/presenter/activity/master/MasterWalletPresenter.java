/*
 * Fetches one page of the master's wages with a GET that carries the shared header. The WagesMode
 * data goes straight to the bound activity through getView(), not through a separate view
 * interface.
 */
package com.misaza.yiding.presenter.activity.master;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.WagesMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.MasterWalletActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MasterWalletPresenter extends BasePresenter<MasterWalletActivity> {

    /**
     * 顾问工资
     * @param pageNum
     * @param pageSize
     */
    public void getMyWages(int pageNum, int pageSize){
        // The int paging values go out as query parameters. Only a true status updates the
        // activity, and no other outcome is handled here.
        OkGo.<BaseBean<WagesMode>>get(HttpPath.getUrl(HttpPath.GET_WAGES))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<WagesMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<WagesMode>> response) {
                        if (response.body().status) {
                            getView().setData(response.body().data);
                        }
                    }
                });
    }
}
