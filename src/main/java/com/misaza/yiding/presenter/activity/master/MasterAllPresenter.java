/*
 * Fetches the full list of master categories with a plain GET and no header. It parses the raw
 * response string with Gson into an ArrayList of MasterCategoryListMode and hands that list to
 * iView. setIView must run before loadData because the callback writes to iView.
 */
package com.misaza.yiding.presenter.activity.master;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.master.MasterAllAcitivty;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterAllView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 入驻顾问全部页面的presenter
 */
public class MasterAllPresenter extends BasePresenter<MasterAllAcitivty> {

    public IMasterAllView iView;

    public void setIView(IMasterAllView iView) {
        this.iView = iView;
    }

    /**
     * 请求数据
     */
    public void loadData() {

        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_MASTER_LIST))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MasterCategoryListMode objects instead of maps. The body must be
                        // a bare JSON array, not an object wrapping one.
                        ArrayList<MasterCategoryListMode> list = gson.fromJson(response.body(), new TypeToken<ArrayList<MasterCategoryListMode>>() {
                        }.getType());

                        iView.setData(list);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }
}
