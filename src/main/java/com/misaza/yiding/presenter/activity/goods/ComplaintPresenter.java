/*
 * Submits a complaint for the bound ComplaintActivity. The four arguments are packed into a
 * ComplaintReqMode and sent as a JSON POST with the shared auth header. The server's message is
 * toasted, and the screen closes only when the response status is true.
 */
package com.misaza.yiding.presenter.activity.goods;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.ComplaintReqMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.ComplaintActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ComplaintPresenter extends BasePresenter<ComplaintActivity> {
    /**
     * Arguments map onto the request as type to type, reson to content, id to id and category to
     * category. Nothing is checked here, and Gson by default leaves null fields out of the JSON.
     */
    public void complaint(String type, String reson, String id, String category) {
        ComplaintReqMode reqMode = new ComplaintReqMode();
        reqMode.setType(type);
        reqMode.setContent(reson);
        reqMode.setId(id);
        reqMode.setCategory(category);

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.COMPLAINT))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The message is shown for both outcomes, before the status check, so a
                        // failed complaint keeps the screen open with the reason visible.
                        ComplaintPresenter.this.iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            ComplaintPresenter.this.getView().finish();
                        }
                    }
                });
    }
}
