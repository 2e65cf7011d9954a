/*
 * Runs the cart screen's server work and totals. getCartData fetches the cart as JSON, parses it
 * with Gson, sets each item's qty limit to its qty and hands the list to the view. A successful
 * delete, and each resume after the first, reloads the cart through it. updateCart sends every
 * item's qty, checked flag and id in one PUT, then opens order submission if the server reports
 * success. getMoneySum and isCheckAll only read the list the caller passes and make no requests.
 */
package com.misaza.yiding.presenter.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.UpdateCartMode;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.order.CommitOrderActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ICartView;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartPresenter extends BasePresenter<CartActivity> {

    public boolean isFirst = true;
    public void getCartData() {

        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_CART))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the full generic type BaseBean<ArrayList<CartMode>>,
                        // which type erasure would lose with a plain class argument.
                        BaseBean<ArrayList<CartMode>> datas = new Gson().fromJson(response.body(), new TypeToken<BaseBean<ArrayList<CartMode>>>() {
                        }.getType());
                        ((ICartView) iView).setCartData(handleData(datas.data));
                    }
                });
    }

    /**
     * Null data becomes an empty list, so the view is never handed null. Otherwise each item's qty
     * limit is set to its current qty, e.g. qty 3 gives limit 3.
     */
    private ArrayList<CartMode> handleData(ArrayList<CartMode> mData) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            for (CartMode datum : mData) {
                for (CartMode.ItemsBean itemsBean : datum.getItems()) {
                    itemsBean.setQtyLimite(itemsBean.getQty());
                }
            }
        }
        return mData;
    }

    /**
     * Deletes one cart item by id and, on success, reloads the whole cart from the server instead
     * of editing the local list.
     */
    public void deleteCart(String deleteId, final int deletePosition, final boolean needDeleteParent, final ArrayList<CartMode> datas) {
        OkGo.<BaseBean>delete(HttpPath.getUrl("/rest/V1/carts/mine/items/" + deleteId))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean>(getView()){
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        getCartData();
                    }
                });

    }


    public void updateCart(ArrayList<CartMode> datas) {
        // A null or empty list stops here with a toast and no request.
        if (datas==null||datas.size()==0) {
            iView.showMessageToast("购物车是空的");
            return;
        }
        UpdateCartMode updateCartMode = new UpdateCartMode();
        ArrayList<UpdateCartMode.CartItemsBean> cartItems = new ArrayList<>();
        // Flattens every group's items into one list; checked and unchecked items are both sent,
        // each with its qty, checked flag and id.
        for (int i = 0; i < datas.size(); i++) {
            CartMode mode = datas.get(i);
            for (int j = 0; j < mode.getItems().size(); j++) {
                CartMode.ItemsBean bean = mode.getItems().get(j);
                UpdateCartMode.CartItemsBean itemsBean = new UpdateCartMode.CartItemsBean();
                itemsBean.setQty(bean.getQty());
                itemsBean.setItem_checked(bean.item_checked);
                itemsBean.setItem_id(bean.getItem_id());
                cartItems.add(itemsBean);
            }
        }
        updateCartMode.setCartItems(cartItems);

        String reqJson = new Gson().toJson(updateCartMode);
        OkGo.<String>put(HttpPath.getUrl(HttpPath.UPDATE_CART))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = new Gson().fromJson(response.body(),BaseBean.class);
                        if(baseBean.status){
                            // Order submission opens only after the server accepts the update; a
                            // false status shows the server's msg instead.
                            IntentTool.startActivity(getView(),CommitOrderActivity.class);
                        }else {
                            iView.showMessageToast(baseBean.msg);
                        }

                    }
                });

    }

    /**
     * Sums price × qty over checked items only, exactly. Each price is cut to 6 decimals first.
     * For example, 12.5×2 + 0.25×4 gives 26.000000.
     */
    public String getMoneySum(ArrayList<CartMode> datas) {
        BigDecimal moneySum = BigDecimal.ZERO;
        for (int i = 0; i < datas.size(); i++) {
            CartMode mode = datas.get(i);
            for (int j = 0; j < mode.getItems().size(); j++) {
                CartMode.ItemsBean bean = mode.getItems().get(j);
                if(bean.item_checked){
                    // ROUND_DOWN truncates toward zero, e.g. 1.2345678 becomes 1.234567.
                    BigDecimal bigDecimal = new BigDecimal(bean.getPrice()).setScale(6, BigDecimal.ROUND_DOWN);
                    moneySum = moneySum.add(bigDecimal.multiply(new BigDecimal(bean.getQty())));
                }
            }
        }
        // The view gets a two-decimal string while the method returns the full sum. DecimalFormat
        // rounds half-even, so 10.005000 shows as 10.00, while 26.000000 shows as 26.00.
        DecimalFormat df   =new DecimalFormat("0.00");
        ((ICartView) iView).setSumPrice(df.format(moneySum));

        return moneySum.toPlainString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later one fetches the cart again.
        if (isFirst) {
            isFirst = false;
        } else {
            getCartData();
        }

    }
    /**
     * Returns false at the first unchecked item in any group. An empty list, or groups with no
     * items, counts as all checked.
     */
    public boolean isCheckAll(ArrayList<CartMode> datas) {
        for (CartMode mode : datas) {
            ArrayList<CartMode.ItemsBean> beans = mode.getItems();
            for (CartMode.ItemsBean bean : beans){
                if(!bean.item_checked)
                    return false;
            }
        }
        return true;
    }
}
