/*
 * Serves the screen for an accepted return. It can fetch a customer-service user id and open a
 * chat with it, or cancel the return application with an HTTP DELETE and then refresh the hosting
 * AfterSalesOrderDetailsActivity. Both paths report server messages through iView, so setIView
 * must be called first.
 */
package com.misaza.yiding.presenter.fragment.orderlist;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CustomServiceMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderDetailsActivity;
import com.misaza.yiding.ui.fragment.orderlist.ReturnSalesAcceptFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IReturnSalesAcceptView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;

import io.rong.imkit.RongIM;

/**
 * 接收退货
 */
public class ReturnSalesAcceptPresenter extends BasePresenter<ReturnSalesAcceptFragment> {
    public IReturnSalesAcceptView iView;

    public void setIView(IReturnSalesAcceptView iView) {
        this.iView = iView;
    }

    /**
     * 获取客服ID
     */
    public void getCustomServiceId(){
        // The chat target is not stored; each call fetches the service id again.
        GetRequest request = OkGo.get(HttpPath.getUrl(HttpPath.GET_SERVICE_ID));
        request.headers(Const.HEADER_KEY,Const.getHeader());
        request.execute(new HttpReqCallback<BaseBean<CustomServiceMode>>(getView()){
            @Override
            public void onSuccess(Response<BaseBean<CustomServiceMode>> response) {
                if(response.body().status){
                    // Starts a private chat with the returned userId, titled "咨询客服". It needs data
                    // to be present when the status is true.
                    RongIM.getInstance().startPrivateChat(getView().getActivity(),response.body().data.getUserId(),"咨询客服");
                }else{
                    iView.showMessageToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 取消退货申请
     * @param id
     */
    public void cancelApply(String id){
        // The id is appended as the last path segment of the cancel endpoint.
        DeleteRequest request = OkGo.delete(HttpPath.getUrl(HttpPath.CANCEL_APPLY)+"/"+id);
        request.headers(Const.HEADER_KEY,Const.getHeader());
        request.execute(new HttpReqCallback<BaseBean>(){

            @Override
            public void onSuccess(Response<BaseBean> response) {
                // The message shows and the page refreshes whatever the status. The host must be
                // an AfterSalesOrderDetailsActivity, or the cast throws.
                iView.showMessageToast(response.body().msg);
                ((AfterSalesOrderDetailsActivity)getView().getActivity()).refresh();
            }
        });
    }
}
