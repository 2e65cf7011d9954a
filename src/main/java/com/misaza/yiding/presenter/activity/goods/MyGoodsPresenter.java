/*
 * Manages the user's own goods list: it loads the list with the auth header, deletes an item and
 * reloads on success, and refetches each time the screen comes back. It also receives
 * PictureSelector results and passes the chosen media to the view to open publishing. The goods
 * list is never held here; each load hands the server's list straight to IMyGoodsView.
 */
package com.misaza.yiding.presenter.activity.goods;

import android.app.Activity;
import android.content.Intent;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.MyGoodsActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMyGoodsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class MyGoodsPresenter extends BasePresenter<MyGoodsActivity> {

    /**
     * Lets onResume skip the first resume and reload only on later ones.
     */
    private boolean isFirst = true;

    /**
     * The media from the latest successful pick, replaced each time.
     */
    private ArrayList<LocalMedia> selectList;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }

        getData();
    }

    /**
     * 获取数据
     *
     * */
    public void getData() {
        OkGo.<BaseBean<ArrayList<GoodsMode>>>get(HttpPath.getUrl(HttpPath.MY_GOODS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<GoodsMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<GoodsMode>>> response) {
                        if (response.body().status) {
                            ((IMyGoodsView) MyGoodsPresenter.this.iView).setData(response.body().data);
                        }
                    }
                });
    }

    /**
     * 删除商品
     *
     * */
    public void delete(String id) {
        // The id is appended after a slash. After a successful delete the whole list is fetched
        // again, rather than the item being removed locally.
        OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.DELETE_GOODS) + "/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        MyGoodsPresenter.this.iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            MyGoodsPresenter.this.getData();
                        }
                    }
                });
    }


    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Picks returned with any result code but RESULT_OK are ignored, as are request codes
        // other than CHOOSE_REQUEST.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // obtainMultipleResult reads the chosen media out of the result intent, and
                    // the list then goes to the view to start publishing.
                    selectList = (ArrayList<LocalMedia>)PictureSelector.obtainMultipleResult(data);
                    ((IMyGoodsView)iView).intentToPublishActivity(selectList);
                    break;
                default:
                    break;
            }
        }
    }
}
