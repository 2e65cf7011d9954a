/*
 * Fetches a product list and a category list for a tab of the found page and passes both to the
 * view stored by setIView. Both responses arrive as raw strings and are parsed into lists with
 * Gson. Each request ends with loadCompelte, so the view's loading indicator stops after either
 * call.
 */
package com.misaza.yiding.presenter.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.resp.MasterCategoryMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.FoundTabFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFoundTabView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class FoundTabPrester extends BasePresenter<FoundTabFragment> {

    /**
     * This field hides any inherited view field of the same name. The callbacks read it, so
     * setIView must run before any request completes.
     */
    public IFoundTabView iView;

    public void setIView(IFoundTabView iView) {
        this.iView = iView;
    }

    /**
     * The request is built step by step so that categoryId is added only when it is non-empty. A
     * null or "" categoryId leaves that parameter out entirely, while the other four parameters
     * are always sent.
     */
    public void getGoodsList(int pageNum, int pageSize, String productListDir, String productListOrder, String categoryId) {
        Request request = OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_GOODS_CATEGORY_LIST))
                .headers(Const.HEADER_KEY, Const.getHeader())
        ;
        if (!TextUtils.isEmpty(categoryId)) {
            request.params("categoryId", categoryId);
        }
        request.params("productListOrder", productListOrder)
                .params("productListDir", productListDir)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The body is expected to be a bare JSON array of products, not an object wrapped
                // with a status.
                ArrayList<ProductMode> list = new Gson().fromJson(response.body(), new TypeToken<ArrayList<ProductMode>>() {
                }.getType());

                iView.setData(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iView.loadCompelte();
            }
        });
    }

    /**
     * This request sends no auth header. A body that fails to parse is dropped without notice, but
     * loadCompelte still runs from onFinish.
     */
    public void loadDsCategory() {
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_DS_CATEGORY))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ArrayList<MasterCategoryMode> list = new Gson().fromJson(response.body(), new TypeToken<ArrayList<MasterCategoryMode>>() {
                            }.getType());

                            iView.setCategory(list);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        iView.loadCompelte();
                    }
                });
    }

}
