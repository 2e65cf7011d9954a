/*
 * Lets the user pick a delivery address and a payment method for an order, then submits the order.
 * An address reaches the screen by two routes: the presenter calls setAddressData after the
 * getAddress request made in initView, or an AddressMode event arrives through EventBus. Both
 * routes fill the address card and pass the address, with the order id from the
 * Const.INTENT_ORDER_ID extra, to the presenter. The commit button does nothing but toast until
 * addressMode is set. After that it opens a popup whose checked listener updates type, and whose
 * confirm button commits with that type. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.misaza.yiding.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.presenter.activity.PayAddressPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.base.IBaseView;
import com.misaza.yiding.ui.popu.CommitOrderPopuwindow;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式
 */
@BindPresenter(PayAddressPresenter.class)
public class PayAddressActivity extends BaseActivity<PayAddressPresenter> implements IBaseView {


    /**
     * Starts at 200 and is replaced by each value the popup's onChecked reports; the current value
     * is what CommitOrder receives.
     */
    private int type = 200;//支付方式

    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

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

    /**
     * Runs on the main thread, so it can update the bound views directly. It does the same work as
     * setAddressData, so every address event re-saves the address on the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressMode event) {
        addressMode = event;
        llAddress.setVisibility(View.VISIBLE);
        tvName.setText(event.getFirstname());
        tvPhone.setText("电话：" + event.getTelephone());
        // The street lines, one or more, are joined with no separator.
        tvDetails.setText(TextUtils.join("", event.getStreet()));
        tvChoose.setText("修改收货地址");

        // The order id is read from the launching intent on every call; getStringExtra gives null
        // if the extra was never put.
        getPresenter().saveCommitAddress(event, getIntent().getStringExtra(Const.INTENT_ORDER_ID));
    }


    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_pay_address;
    }

    /**
     * setIView must come before getAddress so the presenter already has a view to send the address
     * back to.
     */
    @Override
    protected void initView() {
        UiHelper.setTitle(this, "支付", true);
        getPresenter().setIView(this);
        getPresenter().getAddress();
    }

    @OnClick({R.id.tv_commit, R.id.rl_choose_region})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // addressMode is only set by onEvent or setAddressData, so until one of them runs
                // the user gets a toast instead of the popup.
                if (addressMode == null) {
                    showToast("请选择收货地址");
                } else {
                    showPayPopuWindow();
                }
                break;
            case R.id.rl_choose_region:
                Intent it = new Intent(ct, AddressActivity.class);
                // Opens the address list in choose mode. This class does not read an activity
                // result, so a chosen address only shows up here through onEvent or
                // setAddressData.
                it.putExtra(Const.INTENT_CHOOSE_ADDRESS, AddressActivity.CHOOSE_TYPE);
                IntentTool.startActivity(ct, it);
                break;
        }
    }

    /**
     * Created lazily on the first commit and then reused, so the last payment method picked is
     * still in type when the popup is shown again.
     */
    CommitOrderPopuwindow commitOrderPopuwindow;

    public void showPayPopuWindow() {

        if (commitOrderPopuwindow == null) {
            commitOrderPopuwindow = new CommitOrderPopuwindow(PayAddressActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().CommitOrder(type, getIntent().getStringExtra(Const.INTENT_ORDER_ID));
                }
            }, new CommitOrderPopuwindow.CheckPaymethodListener() {
                @Override
                public void onChecked(int type) {
                    // The parameter has the same name as the field, so the outer instance is named
                    // explicitly to write the activity's field.
                    PayAddressActivity.this.type = type;
                }
            });
        }
        commitOrderPopuwindow.showPopupWindow(getWindow().getDecorView());
    }

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_details)
    TextView tvDetails;

    @BindView(R.id.tv_choose)
    TextView tvChoose;

    /**
     * Stays null until the first address arrives, and gates the commit button.
     */
    AddressMode addressMode;

    /**
     * Called by the presenter with a loaded address. It fills the same views as onEvent and also
     * saves the address against the order.
     */
    public void setAddressData(AddressMode addressMode) {

        this.addressMode = addressMode;
        llAddress.setVisibility(View.VISIBLE);
        tvName.setText(addressMode.getFirstname());
        tvPhone.setText("电话：" + addressMode.getTelephone());
        tvDetails.setText(TextUtils.join("", addressMode.getStreet()));
        tvChoose.setText("修改收货地址");

        getPresenter().saveCommitAddress(addressMode, getIntent().getStringExtra(Const.INTENT_ORDER_ID));
    }


    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.rl_choose_region)
    RelativeLayout rlChooseRegion;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent is only delivered while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
