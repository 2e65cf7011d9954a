/*
 * Cart screen. It lists cart groups, each holding items with a checked flag, and keeps the
 * select-all icon and total price in step with those flags. initView links CartPresenter to this
 * view and asks it for cart data, which arrives through the ICartView callback setCartData.
 * Item-level changes arrive as EventBus events on the main thread: CheckCartEvent refreshes the
 * total and the select-all icon, and DeleteCartEvent passes a removal to the presenter. Commit and
 * delete work is delegated to CartPresenter.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.CheckCartEvent;
import com.misaza.yiding.bean.event.DeleteCartEvent;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.presenter.activity.CartPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.ICartView;
import com.misaza.yiding.ui.adapter.CartRecyclerHeaderAdapter;
import com.misaza.yiding.ui.base.BaseActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 购物车界面 <br/>
 */
@BindPresenter(CartPresenter.class)
public class CartActivity extends BaseActivity<CartPresenter> implements ICartView {

    @BindView(R.id.rv_cart)
    RecyclerView rv_cart;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    CartRecyclerHeaderAdapter cartRecyclerHeaderAdapter;

    /**
     * setCartData clears and refills this list in place, so the same list object handed to the
     * adapter in initView stays in use.
     */
    private ArrayList<CartMode> datas = new ArrayList<CartMode>();

    @Override
    protected int creatView(Bundle bundle) {
        return R.layout.activity_cart;
    }

    @OnClick({R.id.tv_commit, R.id.ll_check_item_all})
    void viewClick(View v) {
        switch (v.getId()) {
            // Commit sends the whole list to updateCart only when at least one item is checked;
            // otherwise it shows a toast.
            case R.id.tv_commit:
                if (checkIsChoose()) {
                    getPresenter().updateCart(datas);
                } else {
                    showToast("请至少选择一个商品进行结算");
                }
                break;
            // The select-all row toggles every flag and redraws the list. It then calls onEvent
            // directly, without posting on the bus, to refresh the total and the icon.
            case R.id.ll_check_item_all:
                checkAll();
                cartRecyclerHeaderAdapter.notifyDataSetChanged();
                onEvent(new CheckCartEvent());
                break;
        }
    }

    //检查是否有选中
    public boolean checkIsChoose() {
        for (int i = 0; i < datas.size(); i++) {//第几个父布局
            CartMode cartMode = datas.get(i);
            for (int j = 0; j < cartMode.getItems().size(); j++) {//第几个子布局
                if (cartMode.getItems().get(j).item_checked) {
                    return true;
                }
            }
        }
        return false;
    }

    //将所有item全选或全不选
    public void checkAll() {
        if (isCheckAll()) {
            for (int i = 0; i < datas.size(); i++) {//第几个父布局
                CartMode cartMode = datas.get(i);
                cartMode.setCheckAll(false);
                for (int j = 0; j < cartMode.getItems().size(); j++) {//第几个子布局
                    cartMode.getItems().get(j).item_checked = false;
                }
            }
            ivCheckAll.setImageResource(R.mipmap.ic_uncheck);
        } else {
            for (int i = 0; i < datas.size(); i++) {//第几个父布局
                CartMode cartMode = datas.get(i);
                cartMode.setCheckAll(true);
                for (int j = 0; j < cartMode.getItems().size(); j++) {//第几个子布局
                    cartMode.getItems().get(j).item_checked = true;
                }
            }
            ivCheckAll.setImageResource(R.mipmap.ic_checked);

        }
    }

    //判断是否已经全选
    public boolean isCheckAll() {
        for (int i = 0; i < datas.size(); i++) {//第几个父布局
            CartMode cartMode = datas.get(i);
            for (int j = 0; j < cartMode.getItems().size(); j++) {//第几个子布局
                if (!cartMode.getItems().get(j).item_checked) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 处理选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckCartEvent event) {
        // 让小数只有两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        tvSumPrice.setText("￥" + df.format(new BigDecimal("" + getPresenter().getMoneySum(datas))));
        ivCheckAll.setImageResource(getPresenter().isCheckAll(datas) ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "购物车", true);
        UiHelper.setVerticalRecyclerView(rv_cart, this);
        getPresenter().setIView(this);
        getPresenter().getCartData();
        cartRecyclerHeaderAdapter = new CartRecyclerHeaderAdapter(R.layout.item_cart_recycler, datas, ct, this);
        cartRecyclerHeaderAdapter.setEmptyView(UiHelper.getEmpty(ct,R.mipmap.bg_status_none_cart,"购物车是空的"));
        rv_cart.setAdapter(cartRecyclerHeaderAdapter);
    }

    @Override
    public void showLoading() {
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void setCartData(ArrayList<CartMode> cartModes) {
        datas.clear();
        if (cartModes != null && cartModes.size() != 0) {
            datas.addAll(cartModes);
        }
        cartRecyclerHeaderAdapter.notifyDataSetChanged();
        getPresenter().getMoneySum(cartModes);
    }

    @Override
    public void setSumPrice(String price) {
        tvSumPrice.setText(price);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering after super.onCreate lets both @Subscribe methods receive events. The
        // matching unregister in onDestroy stops the bus from holding the finished activity.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteCartEvent event) {
        getPresenter().deleteCart(event.id, event.deletePosition, event.needDeleteParent, datas);
    }

}
