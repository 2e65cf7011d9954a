/*
 * Drives the product detail screen: fetching the product and its reviews, adding to cart or buying
 * at once, favouriting, sharing through OnekeyShare, and opening a RongIM chat with the seller.
 * The presenter is registered on the default EventBus for the view's lifetime. A
 * ChooseGoodsTagEvent from the option picker is routed by the type field, set earlier through
 * setType, to addToCart or buyNow. Adding to cart takes two requests in a row: a cart id is
 * fetched and stored in YiDingApplication.cartId, then used for the add. Detail-specific updates
 * go through iView cast to IGoodsDetailView.
 */
package com.misaza.yiding.presenter.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.AddCartReqMode;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.ShareReqMode;
import com.misaza.yiding.bean.event.ChooseGoodsTagEvent;
import com.misaza.yiding.bean.resp.CartIdMode;
import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.misaza.yiding.bean.resp.ImUserInfoMode;
import com.misaza.yiding.bean.resp.ImmediateAddRespMode;
import com.misaza.yiding.bean.resp.ShareMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.message.GoodsLocalMessage;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.order.CommitOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IGoodsDetailView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {

    /**
     * Values for type, which decide what a chosen option set triggers.
     */
    public static final int ADD_TO_CART = 0;
    public static final int BUY_NOW = 1;

    /**
     * Starts as ADD_TO_CART, so an event that arrives before any setType call adds to the cart.
     * The value persists between events, so the view must set it before each use of the picker.
     */
    public int type = ADD_TO_CART;

    /**
     * Lets onResume skip the first resume and refetch the details only on later ones.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(@NonNull GoodsDetailActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // Pairs with the unregister in onDestroy. Without that call the bus would keep this
        // presenter after the screen is gone, and EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Delivered on the main thread whatever thread posted the event. Any type other than
     * ADD_TO_CART, not only BUY_NOW, takes the buy-now path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseGoodsTagEvent event) {
        if (type == ADD_TO_CART) {
            addToCart(event.sku, event.qty, event.list);
        } else {
            buyNow(event.sku, event.qty, event.list);
        }
    }

    /**
     * 获取商品详情
     *
     * */
    public void getGoodsDetails(String id) {
        // The product id is appended to the path. The token query parameter is added only for a
        // logged-in user, so a guest still gets the details.
        GetRequest request = OkGo.get(HttpPath.getUrl(HttpPath.GOODS_DETAILS) + id);
        if (YiDingApplication.isLogin) {
            request.params("token", YiDingApplication.token);
        }
        request.headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<GoodsDetailsMode>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<GoodsDetailsMode>> response) {
                        if(response.body().status) {
                            ((IGoodsDetailView)GoodsDetailPresenter.this.iView).setData(response.body().data);
                        }
                    }
                });
    }

    /**
     * 获取商品评论
     *
     * */
    public void getGoodsComments(String productId, String pageNum, String pageSize) {
        // Uses the same endpoint and parameters as the comments screen, but here the page values
        // arrive as strings and the list goes to updateReview.
        OkGo.<BaseBean<ArrayList<CommentMode>>>get(HttpPath.getUrl(HttpPath.GET_COMMENTS))
                .params("productId", productId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<CommentMode>>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<CommentMode>>> response) {
                        if (response.body().status) {
                            ((IGoodsDetailView)GoodsDetailPresenter.this.iView).updateReview(response.body().data);
                        }
                    }
                });
    }

    /**
     * 加入购物车
     *
     * */
    public void addToCart(String sku, int qty, ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list) {
        // First step of adding to cart is to fetch a cart (quote) id. The Bearer header is built
        // here from the raw token, and the body is parsed by hand because StringCallback delivers
        // plain text.
        OkGo.<String>post(HttpPath.getUrl(HttpPath.GET_CART_ID))
                .headers(Const.HEADER_KEY, "Bearer " + YiDingApplication.token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the generic BaseBean<CartIdMode> type that erasure
                        // would otherwise lose, so data is parsed as CartIdMode.
                        BaseBean<CartIdMode> cartIdMode = new Gson().fromJson(response.body(), new TypeToken<BaseBean<CartIdMode>>(){}.getType());
                        if (cartIdMode.status) {
                            // The id is stored globally before the second request and also passed
                            // explicitly to the four-argument overload.
                            YiDingApplication.cartId = cartIdMode.data.quote_id;
                            addToCart(sku, qty, list, YiDingApplication.cartId);
                        } else {
                            iView.showMessageToast("获取购物车ID失败");
                        }
                    }
                });
    }

    /**
     * Builds the cart item from quantity, sku and cart id. product_option, with its nested
     * extension_attributes, is created only when custom options exist, so a null or empty list
     * sends no product_option at all. For example, qty 2 with no options gives a cartItem with
     * just qty, sku and quote_id.
     */
    public void addToCart(String sku, int qty, ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list, String shoppingCartId) {
        AddCartReqMode cartReqMode = new AddCartReqMode();
        AddCartReqMode.CartItemBean cartItemBean = cartReqMode.newInstance();
        cartItemBean.qty = qty;
        cartItemBean.sku = sku;
        cartItemBean.quote_id = shoppingCartId;
        if (list != null && list.size() > 0) {
            cartItemBean.product_option = new AddCartReqMode.CartItemBean.ProductOptionBean();
            cartItemBean.product_option.extension_attributes = new AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean();
            cartItemBean.product_option.extension_attributes.custom_options = list;
        }
        cartReqMode.cartItem = cartItemBean;

        String reqJson = new Gson().toJson(cartReqMode);

        LogHelper.e("加入购物车.." + reqJson);

        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.ADD_TO_CART))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server message is toasted whatever the status, and nothing else on
                        // the screen changes.
                        GoodsDetailPresenter.this.iView.showMessageToast(response.body().msg);
                    }
                });
    }

    /**
     * 立即购买
     *
     * */
    public void buyNow(String sku, int qty, ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list) {
        // Same item shape as addToCart, but with no quote_id and no prior cart-id request. The
        // response supplies a quote_id instead.
        AddCartReqMode cartReqMode = new AddCartReqMode();
        AddCartReqMode.CartItemBean cartItemBean = cartReqMode.newInstance();
        cartItemBean.qty = qty;
        cartItemBean.sku = sku;
        if (list != null && list.size() > 0) {
            cartItemBean.product_option = new AddCartReqMode.CartItemBean.ProductOptionBean();
            cartItemBean.product_option.extension_attributes = new AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean();
            cartItemBean.product_option.extension_attributes.custom_options = list;
        }
        cartReqMode.cartItem = cartItemBean;

        String reqJson = new Gson().toJson(cartReqMode);

        OkGo.<BaseBean<ImmediateAddRespMode>>post(HttpPath.getUrl(HttpPath.IMMEDIATE_ADD_GOODS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean <ImmediateAddRespMode>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<ImmediateAddRespMode>> response) {
                        if (response.body().status) {
                            // On success the response's quote id goes to CommitOrderActivity,
                            // together with a flag marking the order as immediate. On failure only
                            // the message is shown.
                            Intent it = new Intent(GoodsDetailPresenter.this.getView(), CommitOrderActivity.class);
                            it.putExtra(Const.INTENT_IS_IMMEDIATE_ORDER, true);
                            it.putExtra(Const.INTENT_IMMEDIATE_ID, response.body().data.quote_id);
                            IntentTool.startActivity(GoodsDetailPresenter.this.getView(), it);
                        } else {
                            GoodsDetailPresenter.this.iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 收藏商品
     *
     * */
    public void collect(String id) {
        // Favouriting is a PUT on COLLECT/add/{id}, and removal is a DELETE on
        // COLLECT/delete/{id}. Both toast the message and change the view's favourite state only
        // on a true status.
        OkGo.<BaseBean>put(HttpPath.getUrl(HttpPath.COLLECT) + "/add/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        GoodsDetailPresenter.this.iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            ((IGoodsDetailView)GoodsDetailPresenter.this.iView).setCollectSuccess(true);
                        }
                    }
                });
    }

    /**
     * 删除收藏
     *
     * */
    public void deleteCollect(String id) {
        OkGo.<BaseBean>delete(HttpPath.getUrl(HttpPath.COLLECT) + "/delete/" + id)
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        GoodsDetailPresenter.this.iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            ((IGoodsDetailView)GoodsDetailPresenter.this.iView).setCollectSuccess(false);
                        }
                    }
                });
    }

    /**
     * 获取分享信息
     *
     * */
    public void getShare(String id) {
        ShareReqMode reqMode = new ShareReqMode();
        reqMode.id = id;
        // type is fixed to "product", so this request asks for product share info for the given
        // id.
        reqMode.type = "product";

        String reqJson = new Gson().toJson(reqMode);

        OkGo.<BaseBean<ShareMode>>post(HttpPath.getUrl(HttpPath.GET_SHARE))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean<ShareMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ShareMode>> response) {
                        if (response.body().status) {
                            // Only a successful response opens the share panel; otherwise the
                            // message is toasted.
                            GoodsDetailPresenter.this.share(response.body().data);
                        } else {
                            GoodsDetailPresenter.this.iView.showMessageToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * 分享
     *
     * */
    public void share(ShareMode mode) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mode.getTitle());
        oks.setText(mode.getContent());
        // The Android url serves as both the link and the title link.
        oks.setUrl(mode.getAndroid_url());
        oks.setTitleUrl(mode.getAndroid_url());
        // Only the first image is used, and only when the list is non-null and non-empty;
        // otherwise the share goes out without an image.
        if (mode.getImage() != null && mode.getImage().size() != 0) {
            oks.setImageUrl(mode.getImage().get(0));
        }
        oks.show(getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. Each later one reloads the details for the product id in
        // the intent that started the activity.
        if (isFirst) {
            isFirst = false;
            return;
        }

        getGoodsDetails(getView().getIntent().getStringExtra(Const.INTENT_PRODUCT));
    }

    /**
     * 联系卖家
     *
     * */
    public void getMasterOnline(String userId, GoodsDetailsMode mode) {
        // Looks up the seller's chat identity by userId, then opens a RongIM private chat and
        // inserts a goods card as an already-sent outgoing message, so the conversation starts
        // with the product.
        OkGo.<BaseBean<ImUserInfoMode>>get(HttpPath.getUrl(HttpPath.MASTER_ONLINE))
                .params("userId", userId)
                .execute(new HttpReqCallback<BaseBean<ImUserInfoMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<ImUserInfoMode>> response) {
                        if (response.body().status) {
                            if (mode != null) {
                                // On success the returned user id, name and avatar are cached in
                                // RongIM before the chat opens, so the chat can show the seller's
                                // name and picture.
                                UserInfo userInfo = new UserInfo(response.body().data.userId, response.body().data.user_name, Uri.parse(response.body().data.avatar));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                RongIM.getInstance().startPrivateChat(GoodsDetailPresenter.this.getView(), response.body().data.userId, "会话");

                                // The card carries the product id, name, first image file, price,
                                // the seller id and the mode's ds_name. getImages() must hold at
                                // least one entry.
                                GoodsLocalMessage goodsLocalMessage = GoodsLocalMessage.obtain(
                                        mode.getId(),
                                        mode.getName(),
                                        mode.getImages().get(0).getFile(),
                                        mode.getPrice(),
                                        response.body().data.userId,
                                        mode.getDs_name());

                                // Both callbacks are empty, so neither success nor failure of the
                                // insert is reported.
                                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                                        response.body().data.userId,
                                        Message.SentStatus.SENT,
                                        goodsLocalMessage, new RongIMClient.ResultCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message message) {

                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                            }
                        } else {
                            // When the lookup fails, the chat opens with the caller's userId and
                            // no cached user info, and the same goods card is inserted.
                            RongIM.getInstance().startPrivateChat(GoodsDetailPresenter.this.getView(), userId, "会话");

                            GoodsLocalMessage goodsLocalMessage = GoodsLocalMessage.obtain(
                                    mode.getId(),
                                    mode.getName(),
                                    mode.getImages().get(0).getFile(),
                                    mode.getPrice(),
                                    userId,
                                    mode.getDs_name());

                            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,
                                    userId,
                                    Message.SentStatus.SENT,
                                    goodsLocalMessage, new RongIMClient.ResultCallback<Message>() {
                                        @Override
                                        public void onSuccess(Message message) {

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                        }
                    }
                });
    }
}
