/*
 * Handles the order-review screen. It checks the user's text, chosen tags, rating and pictures,
 * packs them into one JSON request, posts it, and closes the screen when the server reports
 * success. A new tag arrives as an event-bus message and is sent to the server; on success the
 * full tag list is fetched again and handed to the screen. Pictures are added through the
 * adapter's click handler, which asks the view to open a picker; the picker's result comes back
 * through onResult to refresh the adapter. Toasts, picture callbacks and the commit checks all go
 * through iView, so setIView must be called first.
 */
package com.misaza.yiding.presenter.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.ReviewOrderReqMode;
import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.bean.event.AddTagEvent;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IReviewOrderView;
import com.misaza.yiding.ui.adapter.AfterSalesPictureAdapter;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewOrderPresenter extends BasePresenter<ReviewOrderActivity> {

    /**
     * View callbacks for toasts and pictures; it stays null until setIView runs, and any method
     * that reaches it before then would throw.
     */
    public IReviewOrderView iView;

    EventBus eventBus = EventBus.getDefault();

    public void setIView(IReviewOrderView iView) {
        this.iView = iView;
    }

    @Override
    protected void onCreate(@NonNull ReviewOrderActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Subscribes once the presenter is bound to its activity. This must be paired with the
        // unregister in onDestroy, or the default bus keeps a reference to this presenter after
        // the screen is gone.
        eventBus.register(this);
    }

    /**
     * Delivered on the main thread, so the request in addTag is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        addTag(event.name);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Creates the named tag on the server. The server's message is always toasted, and only a true
     * status reloads the full list through getGoodsTag so the new tag appears.
     */
    public void addTag(String name) {
        OkGo.<BaseBean>get(HttpPath.getUrl(HttpPath.ADD_GOODS_TAG))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("tagName", name)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            getGoodsTag();
                        }
                    }
                });
    }

    /**
     * Replaces the screen's tag data with the complete list from the server; a false status leaves
     * the current tags untouched.
     */
    public void getGoodsTag() {
        OkGo.<BaseBean<ArrayList<TagMode>>>get(HttpPath.getUrl(HttpPath.GET_GOODS_TAG))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<TagMode>>>() {
                             @Override
                             public void onSuccess(Response<BaseBean<ArrayList<TagMode>>> response) {
                                 if (response.body().status) {
                                     getView().setTagDatas(response.body().data);
                                 }
                             }
                         }
                );

    }


    private static final int MAX_PIC_NUM = 9;

    /**
     * 初始化图片适配器
     *
     * @param publishPictureAdapter 适配器
     * @param medias                媒体集合
     * @return 适配器
     */
    public AfterSalesPictureAdapter initAdapter(AfterSalesPictureAdapter publishPictureAdapter, ArrayList<LocalMedia> medias) {
        // A new adapter is always built over medias and returned.
        AfterSalesPictureAdapter mAdapter = new AfterSalesPictureAdapter(R.layout.item_photo_choose, medias);
        // The photo cell at position 0 opens the picker, while a delete icon at any position
        // removes that picture through the view.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        if (position == 0) {
                            // Fewer than 10 items means there is still room, and the view is asked
                            // for exactly the gap: with 4 items it may add 6 more. At 10 or more,
                            // the limit toast is shown instead.
                            if (adapter.getItemCount() < 10) {
                                iView.addPicture(10 - adapter.getItemCount());
                            } else {
                                iView.showMessageToast("最多能发布9张图片");
                            }
                        }
                        break;
                    case R.id.iv_delete:
                        iView.deleteImage(position);
                        break;
                }
            }
        });
        return mAdapter;
    }


    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only a successful result is handled; cancelled picks and other request codes are ignored
        // after the base call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The picker's list is cast to ArrayList for refreshAdapter, which relies on the
                // runtime list being an ArrayList.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    iView.refreshAdapter((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }


    /**
     * Star-based review posted to REVIEW_MASTER. The checks run in the order text, tags, star; the
     * first one that fails shows its toast and returns before any request is built. tagNames must
     * not be null, since its size is read directly.
     */
    public void commit(String dsId, String details, String star, ArrayList<String> tagNames,  ArrayList<LocalMedia> images) {
        if (TextUtils.isEmpty(details)) {
            iView.showMessageToast("评论内容不能为空");
            return;
        }

        if (tagNames.size() == 0) {
            iView.showMessageToast("请至少选择一个标签");
            return;
        }

        if (TextUtils.isEmpty(star)) {
            iView.showMessageToast("请先评星");
            return;
        }


        ReviewOrderReqMode reqMode = new ReviewOrderReqMode();

        reqMode.dsId = dsId;
        reqMode.review = details;
        reqMode.star = star;

        reqMode.setTagNames(tagNames);

        // A null or empty list leaves reviewImages unset. Otherwise only pictures with a
        // compressed path are encoded, so if none were compressed, an empty list is still set.
        if(images!=null &&images.size()!=0){
            ArrayList<ReviewOrderReqMode.ReviewImagesBean> reviewImages = new ArrayList<>();
            for (LocalMedia localMedia : images) {
                if(!TextUtils.isEmpty(localMedia.getCompressPath())){
                    ReviewOrderReqMode.ReviewImagesBean bean = new ReviewOrderReqMode.ReviewImagesBean();
                    bean.setName("refoundImage");
                    // Each compressed file is sent as Base64 text inside the JSON, with the same
                    // name and a JPEG type for every picture.
                    bean.setBase64EncodedData(ViewTool.Bitmap2StrByBase64(localMedia.getCompressPath()));
                    bean.setType("image/jpeg");
                    reviewImages.add(bean);
                }
            }
            reqMode.setReviewImages(reviewImages);
        }

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.REVIEW_MASTER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server's message is toasted whatever the status; only a true status
                        // closes the screen, so a failure leaves the form open for another try.
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            getView().finish();
                        }
                    }
                });
    }

    /**
     * Order-based variant posted to REVIEW_ORDER. Ratings come as a per-staff list and a share
     * flag is added; an empty rating list plays the role of the missing-star check.
     */
    public void commit(String orderId, String details, ArrayList<ReviewOrderReqMode.RatingValueBean> staffRating, ArrayList<String> tagNames, ArrayList<LocalMedia> respImages, boolean isShare) {
        if (TextUtils.isEmpty(details)) {
            iView.showMessageToast("评论内容不能为空");
            return;
        }


        if (tagNames.size() == 0) {
            iView.showMessageToast("请至少选择一个标签");
            return;
        }

        if (staffRating.size() == 0) {
            iView.showMessageToast("请先评星");
            return;
        }


        ReviewOrderReqMode reqMode = new ReviewOrderReqMode();

        reqMode.setOrderId(orderId);
        reqMode.setDetail(details+"");
        reqMode.setIs_share_hw(isShare);
        reqMode.setRatingValue(staffRating);
        reqMode.setTagNames(tagNames);

        if(respImages!=null &&respImages.size()!=0){
            ArrayList<ReviewOrderReqMode.ReviewImagesBean> reviewImages = new ArrayList<>();
            for (LocalMedia localMedia : respImages) {
                if(!TextUtils.isEmpty(localMedia.getCompressPath())){
                    ReviewOrderReqMode.ReviewImagesBean bean = new ReviewOrderReqMode.ReviewImagesBean();
                    bean.setName("refoundImage");
                    bean.setBase64EncodedData(ViewTool.Bitmap2StrByBase64(localMedia.getCompressPath()));
                    bean.setType("image/jpeg");
                    reviewImages.add(bean);
                }
            }
            reqMode.setReviewImages(reviewImages);
        }

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.REVIEW_ORDER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            getView().finish();
                        }
                    }
                });
    }
}
