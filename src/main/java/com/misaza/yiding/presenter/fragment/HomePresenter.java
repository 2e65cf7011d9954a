/*
 * Loads the home screen's sections, each with its own GET request that needs no auth header:
 * icons, banner, recommended banner, current selection and designer picks, plus a lookup that
 * opens a CMS page. Section bodies are raw strings parsed with Gson and handed to the view set by
 * setIView. Parse failures show a server-error toast, except for designer picks, which fail
 * without notice. The calls are independent, so the sections can be requested in any order and
 * fill in as each response arrives.
 */
package com.misaza.yiding.presenter.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.CMSPageMode;
import com.misaza.yiding.bean.resp.HomeBannerMode;
import com.misaza.yiding.bean.resp.HomeIconMode;
import com.misaza.yiding.bean.resp.HomeMasterListMode;
import com.misaza.yiding.bean.resp.HomeMasterProductListMode;
import com.misaza.yiding.bean.resp.HomeRecommendMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.HomeFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IHomeView;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeFragment> {

    /**
     * Package-private field that hides any inherited view field. The section callbacks read it, so
     * setIView must be called first; getCmsPageDeatais uses getView() instead.
     */
    IHomeView iView;

    public void setIView(IHomeView iView) {
        this.iView = iView;
    }


    /**
     * 获取首页ICON
     */
    public void getHomeIcon() {
        // The icons arrive as a bare JSON array. A parse failure is reported and the view is not
        // updated.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.HOME_ICON))
                .execute(new StringCallback() {

                    // There is no onError override here, so a failed request leaves the icons as
                    // they were and shows no toast.
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            ArrayList<HomeIconMode> iconModes = new Gson().fromJson(response.body(), new TypeToken<ArrayList<HomeIconMode>>() {
                            }.getType());
                            iView.updateHomeIcon(iconModes);

                        } catch (Exception e) {
                            iView.showMessageToast("服务器异常");
                        }


                        // The raw body is logged whether parsing succeeded or not.
                        LogHelper.e(response.body());
                    }
                });
    }
    /**
     * Opens the first CMS page in the result; id is appended right after the trailing slash. An
     * empty data list opens nothing.
     */
    public void getCmsPageDeatais(String id) {

        OkGo.<BaseBean<ArrayList<CMSPageMode>>>get(HttpPath.getUrl(HttpPath.GET_STATIC_PAGE)+id)
                .execute(new HttpReqCallback<BaseBean<ArrayList<CMSPageMode>>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<CMSPageMode>>> response) {

                        if (response.body().status && !response.body().data.isEmpty()) {
                            getView().intentToWeb(response.body().data.get(0));
                        }
                    }
                });
    }

    /**
     * 获取首页banner
     */
    public void getHomeBanner() {
        // The banner body is a single JSON object, not an array, so it is parsed straight into
        // HomeBannerMode.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.HOME_BANNER))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            HomeBannerMode datas = new Gson().fromJson(response.body(), HomeBannerMode.class);
                            iView.setHomeBanner(datas);
                        } catch (Exception e) {
                            iView.showMessageToast("服务器异常");
                        }
                    }

                    // Network and HTTP failures get the same toast as a parse failure, so the user
                    // sees one message for either.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iView.showMessageToast("服务器异常");
                    }
                });
    }

    /**
     * 获取首页-独立设计Banner
     */
    public void getHomeRecommend() {
        // The body is parsed as a bare JSON array of recommendations. A parse failure and a
        // failure to reach the server show the same toast.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.HOME_RECOMMEND))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            ArrayList<HomeRecommendMode> datas = new Gson().fromJson(response.body(), new TypeToken<ArrayList<HomeRecommendMode>>() {
                            }.getType());
                            iView.setHomeRecommend(datas);
                        } catch (Exception e) {
                            iView.showMessageToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iView.showMessageToast("服务器异常");
                    }
                });
    }

    /**
     * 获取首页-当季精选
     */
    public void getCurrentSelection() {
        // The body is parsed as one HomeMasterListMode object and passed to setHomeMasterList.
        // Parse and network failures both show the server-error toast.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.CURRENT_SELECTION))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            HomeMasterListMode datas = new Gson().fromJson(response.body(), HomeMasterListMode.class);
                            iView.setHomeMasterList(datas);
                        } catch (Exception e) {
                            iView.showMessageToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        iView.showMessageToast("服务器异常");
                    }
                });
    }

    /**
     * 获取首页-设计师甄选
     */
    public void getMasterSelection() {
        // Unlike the other sections, neither a parse failure nor a network error reaches the user,
        // and the view keeps its previous content.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.MASTER_PRODUCT_SELECTION))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            HomeMasterProductListMode datas = new Gson().fromJson(response.body(), HomeMasterProductListMode.class);
                            iView.setHomeMasterProduct(datas);
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
