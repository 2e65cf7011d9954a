/*
 * Drives the screen for publishing a new goods item or editing an existing one, including its
 * picture grid and its tag list. publishGoods sends the item as JSON and closes the screen on
 * success. It uses POST for a new item, or PUT to a path ending in the id for an edit. The picture
 * adapter routes taps back to the view, and picker results come in through onResult. Tags are
 * loaded with getGoodsTag. A new tag arrives as an AddTagEvent on the event bus, is sent by
 * addTag, and then the whole list is fetched again. The presenter is registered on the bus in
 * onCreate and unregistered in onDestroy, so it only receives events between those two calls.
 */
package com.misaza.yiding.presenter.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.PublishGoodsReqMode;
import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.bean.event.AddTagEvent;
import com.misaza.yiding.bean.resp.ImmediateAddRespMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.PublishGoodsActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IPublishGoodsView;
import com.misaza.yiding.ui.adapter.PublishPictureAdapter;
import com.misaza.yiding.util.GsonUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishGoodsPresenter extends BasePresenter<PublishGoodsActivity> {
    /**
     * The picture limit is counted against the adapter's data, placeholder included. With 4
     * items, addPicture is asked for 6 more. At 10 items a toast is shown instead.
     */
    private static final int MAX_PIC_NUM=9;
    /**
     * The default bus instance, on which onEvent listens.
     */
    EventBus eventBus = EventBus.getDefault();
    @Override
    protected void onCreate(@NonNull PublishGoodsActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Registering here is what lets onEvent receive AddTagEvent. It must be paired with the
        // unregister in onDestroy, or the bus keeps a reference to this presenter.
        eventBus.register(this);
    }



    /**
     * Creates a new item. On success the activity finishes; otherwise the server message is shown
     * and the screen stays open.
     */
    public void publishGoods(PublishGoodsReqMode bean) {
        OkGo.<BaseBean<ImmediateAddRespMode>>post(HttpPath.getUrl(HttpPath.PUBLISH_GOODS_DETAIL))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(GsonUtil.GsonString(bean))
                .execute(new HttpReqCallback<BaseBean<ImmediateAddRespMode>>(getView()) {

                    @Override
                    public void onSuccess(Response<BaseBean<ImmediateAddRespMode>> response) {
                        if (response.body().status) {
                            getView().finish();
                        } else {
                            getView().showToast(response.body().msg);
                        }
                    }

                });
    }

    /**
     * Edits the item with this id by sending a PUT to the same path plus "/" and the id, so id 42
     * ends the path in "/42". The reply is handled the same way as in the POST version.
     */
    public void publishGoods(String id,PublishGoodsReqMode bean) {
        OkGo.<BaseBean<ImmediateAddRespMode>>put(HttpPath.getUrl(HttpPath.PUBLISH_GOODS_DETAIL)+"/"+id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(GsonUtil.GsonString(bean))
                .execute(new HttpReqCallback<BaseBean<ImmediateAddRespMode>>(getView()) {

                    @Override
                    public void onSuccess(Response<BaseBean<ImmediateAddRespMode>> response) {
                        if (response.body().status) {
                            getView().finish();
                        } else {
                            getView().showToast(response.body().msg);
                        }
                    }

                });
    }


    /**
     * Runs on the main thread and passes the tag name on to addTag.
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
     * The adapter passed in is not used: a new one is built over list and returned, so the caller
     * must keep the return value.
     */
    public PublishPictureAdapter initAdapter(PublishPictureAdapter publishPictureAdapter, ArrayList<LocalMedia> list) {
        publishPictureAdapter = new PublishPictureAdapter(R.layout.item_photo_choose, list);
        publishPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Position 0 is the add slot, and taps on the images of other pictures do
                        // nothing here. With 9 or fewer items, the view is asked for enough
                        // pictures to reach the limit.
                        if (position == 0) {
                            if (adapter.getData().size() < MAX_PIC_NUM + 1) {
                                ((IPublishGoodsView)iView).addPicture(MAX_PIC_NUM+1-adapter.getData().size());
                            } else {
                                iView.showMessageToast("最多能发布" + MAX_PIC_NUM + "张图片");
                            }
                        }

                        break;
                    // Deletion is handed to the view, along with the tapped position.
                    case R.id.iv_delete:
                        ((IPublishGoodsView)iView).deleteImage(position);

                        break;

                    default:
                        break;
                }
            }
        });

        return publishPictureAdapter;
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled result or any other request code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The picker's result list is cast to ArrayList and passed to the view to refill
                // the grid.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    ((IPublishGoodsView)iView).refreshAdapter((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Loads every tag for the view. A false status leaves the current tags unchanged, and this
     * callback is built without the view.
     */
    public void getGoodsTag() {
        OkGo.<BaseBean<ArrayList<TagMode>>>get(HttpPath.getUrl(HttpPath.GET_GOODS_TAG))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<TagMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<TagMode>>> response) {
                        if (response.body().status) {
                            ((IPublishGoodsView)iView).setTagDatas(response.body().data);
                        }
                    }
                });
    }

    /**
     * Creates a tag from its name, and the server message is always shown.
     */
    public void addTag(String tag) {

        OkGo.<BaseBean<TagMode>>get(HttpPath.getUrl(HttpPath.ADD_GOODS_TAG))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("tagName", tag)
                .execute(new HttpReqCallback<BaseBean<TagMode>>(getView()) {

                    @Override
                    public void onSuccess(Response<BaseBean<TagMode>> response) {
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            // The tag returned by the server is not inserted; instead the whole
                            // tag list is fetched again.
                            getGoodsTag();
                        }

                    }

                });
    }

}
