/*
 * Collects a shipping company and a tracking number for an order and sends them to the presenter.
 * initView requests the company list, and setShippingData builds the picker popup from it. A
 * ShippingCompanyMode event, handled by onEvent, shows the chosen company and stores its code and
 * title. The commit button sends the stored code and title, the typed number, and the order id
 * from the launching intent to createShipping.
 */
package com.misaza.yiding.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.presenter.activity.order.CreateShippingPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.viewcontrol.ICreateShippingView;
import com.misaza.yiding.ui.popu.ChooseShippingPopuwindow;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写发货信息
 */
@BindPresenter(CreateShippingPresenter.class)
public class CreateShippingActivity extends BaseActivity<CreateShippingPresenter> implements ICreateShippingView {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shipping_company)
    TextView tvShippingCompany;
    @BindView(R.id.et_edit_shipping_no)
    EditText etEditShippingNo;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_create_shipping;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "发货信息填写", true);
        this.getPresenter().setIView(this);
        this.getPresenter().getShippingCompany();
    }

    @OnClick({R.id.tv_commit, R.id.tv_shipping_company})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // shippingCode and shippingTitle stay null until a company is picked, and the
                // presenter receives them as they are.
                this.getPresenter().createShipping(shippingCode, shippingTitle, etEditShippingNo.getText().toString(), getIntent().getStringExtra(Const.INTENT_ORDER_ID));
                break;
            case R.id.tv_shipping_company:
                // A tap before the company list has loaded does nothing.
                if (popuwindow != null) popuwindow.showPopupWindow(getWindow().getDecorView());
                break;
        }
    }

    ChooseShippingPopuwindow popuwindow;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime so company picks reach onEvent. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set only by onEvent. Both values are sent on commit, and the title is also shown in
     * tvShippingCompany.
     */
    String shippingCode, shippingTitle;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShippingCompanyMode mode) {
        tvShippingCompany.setText(mode.title);
        shippingCode = mode.code;
        shippingTitle = mode.title;
    }

    @Override
    public void setShippingData(ArrayList<ShippingCompanyMode> data) {
        // Each new list replaces the popup. Until the first list arrives, tapping the company row
        // does nothing.
        popuwindow = new ChooseShippingPopuwindow(this, data);
    }
}
