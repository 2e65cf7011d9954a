/*
 * Lists followed users. The presenter loads them through setData, which replaces the contents of
 * goodsAuthorModes, the list the adapter shows. Tapping a row's tv_status_observer passes that
 * row's user id, the list and the position to the presenter's cancelFocus. refresh only redraws,
 * so any change it should show must already be in goodsAuthorModes.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsAuthorMode;
import com.misaza.yiding.presenter.activity.goods.ObservablePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IObservableView;
import com.misaza.yiding.ui.adapter.ObservableAdapter;
import com.misaza.yiding.ui.base.BaseActivity;

import java.util.ArrayList;

@BindPresenter(ObservablePresenter.class)
public class ObservableActivity extends BaseActivity<ObservablePresenter> implements IObservableView {
    @BindView(R.id.rv_observable)
    RecyclerView rv_observable;
    ObservableAdapter observableAdapter;

    /**
     * The adapter keeps this same instance, so it is changed in place and never reassigned; a new
     * list would leave the adapter showing old rows.
     */
    ArrayList<GoodsAuthorMode> goodsAuthorModes = new ArrayList<>();


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_observable;
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, "我关注的人", true);
        UiHelper.setVerticalRecyclerView(rv_observable, this);

        observableAdapter = new ObservableAdapter(R.layout.item_observable, goodsAuthorModes);
        observableAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_status_observer:
                        // The position indexes goodsAuthorModes, which matches the adapter's rows
                        // because both share the list.
                        getPresenter().cancelFocus(goodsAuthorModes.get(position).getHw_user_id(), goodsAuthorModes, position);
                        break;
                }
            }
        });
        rv_observable.setAdapter(observableAdapter);
        // Called after the adapter is set, so setData always finds an adapter to notify.
        getPresenter().getData();
    }


    @Override
    public void showLoading() {
        this.showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        this.dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void setData(ArrayList<GoodsAuthorMode> data) {
        // Clearing first makes a reload replace rows rather than append; data must be non-null for
        // addAll.
        goodsAuthorModes.clear();
        goodsAuthorModes.addAll(data);
        observableAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        observableAdapter.notifyDataSetChanged();
    }
}
