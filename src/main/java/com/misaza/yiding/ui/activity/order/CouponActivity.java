/*
 * Lists coupons loaded by the presenter and lets the user pick one. initView sets up the adapter
 * over data with an empty view and requests the coupons, which come back through setConpouData. A
 * tap hands the item's code and name to the presenter's useConpou, but only while the presenter's
 * isCommit flag is set.
 */
package com.misaza.yiding.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ConpouMode;
import com.misaza.yiding.presenter.activity.order.CouponPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.ICouponView;
import com.misaza.yiding.ui.adapter.ConpouAdapter;
import com.misaza.yiding.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择优惠券
 */
@BindPresenter(CouponPresenter.class)
public class CouponActivity extends BaseActivity<CouponPresenter> implements ICouponView {
    @BindView(R.id.rv_conpou)
    RecyclerView rv_conpou;
    ConpouAdapter conpouAdapter;
    /**
     * Shared with the adapter and refilled in place by setConpouData, so the adapter keeps its
     * reference.
     */
    ArrayList<ConpouMode> data = new ArrayList<>();

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_conpou;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "选择优惠券", true);
        UiHelper.setVerticalRecyclerView(rv_conpou, ct);
        this.getPresenter().setIView(this);
        conpouAdapter = new ConpouAdapter(R.layout.item_coupon, data);
        // The empty view shows whenever data has no items, including before the first answer
        // arrives.
        conpouAdapter.setEmptyView(UiHelper.getEmpty(ct));
        rv_conpou.setAdapter(conpouAdapter);
        this.getPresenter().getConpouData();
        conpouAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside the commit flow the list is view-only and taps do nothing.
                if (getPresenter().isCommit)
                    getPresenter().useConpou(data.get(position).getCode(), data.get(position).getName());
            }
        });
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
    public void showFailedError(String message) {

    }

    @Override
    public void showMessageToast(String message) {
        showToast(message);
    }

    @Override
    public void setConpouData(ArrayList<ConpouMode> conpouModes) {
        this.data.clear();
        this.data.addAll(conpouModes);
        conpouAdapter.notifyDataSetChanged();
    }

    public void setConpouText(String text) {

    }
}
