/*
 * Drives the profile screen: it fetches the user profile, caches it in ConfigCache, and hands it
 * and its avatar attribute to the IMineView. It also checks seller status and opens the
 * customer-service chat. Every request sends the Const header and reports back through iView from
 * its callback. After the first onResume, each later resume fetches the profile again.
 */
package com.misaza.yiding.presenter.fragment;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CustomServiceMode;
import com.misaza.yiding.bean.resp.IsMasterMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.MineFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMineView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;

public class MinePresenter extends BasePresenter<MineFragment> {

    /**
     * Cleared by the first onResume and never set again, so only that first call skips the
     * refetch.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        //首次onResume跳过，之后每次回到页面时刷新个人资料
        if (isFirst) {
            isFirst = false;
        } else {
            getProfileData();
        }
    }

    /**
     * 获取个人资料
     */
    public void getProfileData() {
        // The raw JSON string is parsed here rather than by a typed callback, and errors inside
        // the try are caught and dropped, so a body Gson cannot parse leaves the cache and the
        // view untouched.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_PROFILE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            // Written before the view is updated, so the shared cache already
                            // holds the new profile even if a later step throws.
                            ConfigCache.userBean = userBean;
                            ((IMineView) iView).setUserData(userBean);
                            setData(userBean);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public void getIsMaster() {
        // Only a true status reaches the view, passing the isSeller flag; a false status is
        // ignored without any message.
        OkGo.<BaseBean<IsMasterMode>>get(HttpPath.getUrl(HttpPath.IS_MASTER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<IsMasterMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<IsMasterMode>> response) {
                        if (response.body().status) {
                            ((IMineView) iView).IntentToMaster(response.body().data.isSeller);
                        }
                    }
                });
    }

    /**
     * Scans every custom attribute and sends each value whose code is avatar to the view, so with
     * duplicates the last one stays; a null or empty list sends nothing.
     */
    private void setData(UserBean userBean) {
        if (userBean.getCustom_attributes() != null &&
                userBean.getCustom_attributes().size() != 0) {
            for (int i = 0; i < userBean.getCustom_attributes().size(); i++) {
                if ("avatar".equals(userBean.getCustom_attributes().get(i).getAttribute_code())) {
                    ((IMineView) iView).setAvatar(userBean.getCustom_attributes().get(i).getValue());
                }
            }
        }
    }

    /**
     * 获取客服id打开自定义客服聊天窗口
     */
    public void getCustomServiceId() {
        OkGo.<BaseBean<CustomServiceMode>>get(HttpPath.getUrl(HttpPath.GET_SERVICE_ID))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<CustomServiceMode>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<CustomServiceMode>> response) {
                        if (response.body().status) {
                            // Opens a private chat with the user id the server returned, titled
                            // with the feedback label, from the fragment's activity.
                            RongIM.getInstance().startPrivateChat(getView().getActivity(), response.body().data.getUserId(), "意见反馈");
                        } else {
                            iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }
}
