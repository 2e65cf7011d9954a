/*
 * Confirms that returned goods have arrived by posting the return id as JSON to the receive
 * endpoint. On a true status it has the hosting MasterReturnActivity's presenter reload the
 * after-sales details for that id; otherwise it shows the server's message through iView, which
 * setIView must set first.
 */
package com.misaza.yiding.presenter.fragment.masterreturn;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.RefoundsReqMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnThirdFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnThirdView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 第三步
 */
public class MasterReturnThirdPresenter extends BasePresenter<MasterReturnThirdFragment> {
    public IMasterReturnThirdView iView;

    public void setIView(IMasterReturnThirdView iView) {
        this.iView = iView;
    }

    /**
     * 确认收到退货
     * @param id
     */
    public void ricieve(final String id){
        RefoundsReqMode reqMode = new RefoundsReqMode();
        reqMode.rma_id = id;
        Gson gson = new Gson();
        String reqJson = gson.toJson(reqMode);

        // Uses the same one-field body as the refund step, but a different endpoint.
        PostRequest request = OkGo.post(HttpPath.getUrl(HttpPath.MASTER_RECIEVE));
        request.headers(Const.HEADER_KEY, Const.getHeader());
        request.upJson(reqJson);
        // Unlike the other steps, this callback is built without the view.
        request.execute(new HttpReqCallback<BaseBean>(){

            @Override
            public void onSuccess(Response<BaseBean> response) {
                // A successful reply needs the fragment still hosted by a MasterReturnActivity, or
                // the cast throws.
                if(response.body().status){
                    ((MasterReturnActivity)getView().getActivity()).getPresenter().getAfterOrderDetails(id);
                }else{
                    iView.showMessageToast(response.body().msg);
                }
            }
        });
    }
}
