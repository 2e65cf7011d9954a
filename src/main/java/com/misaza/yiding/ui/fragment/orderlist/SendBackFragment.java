/*
 * Collects return-shipping details for an after-sales request. It fills in the recipient's name,
 * phone and address from an AfterSalesOrderDetailsMode event whose status is 2, offers a
 * shipping-company popup filled by the presenter, and submits the rma id, carrier title and code,
 * and the typed tracking number. Two EventBus subscribers share the fragment: one stores the order
 * event, and the other records a posted ShippingCompanyMode as the chosen carrier. Registration
 * runs from onCreateView to onDestroyView. The commit button reads `event`, so it depends on an
 * order event having arrived.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.presenter.fragment.orderlist.SendBackPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.ISendBackView;
import com.misaza.yiding.ui.popu.ChooseShippingPopuwindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(SendBackPresenter.class)
public class SendBackFragment extends BaseFragment<SendBackPresenter> implements ISendBackView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_choose_shipping)
    TextView tvChooseShipping;
    @BindView(R.id.et_shipping_code)
    EditText etShippingCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Latest order details, used by the commit button for the rma id.
     */
    AfterSalesOrderDetailsMode event;
    ChooseShippingPopuwindow popuwindow;
    Unbinder unbinder;
    /**
     * Carrier title and code stay null until a ShippingCompanyMode event arrives, and they are
     * passed to commit as they stand.
     */
    private String shippingTitle;
    private String shippingCode;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_send_back;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterSalesOrderDetailsMode event) {
        this.event = event;

        // Only status 2 fills in the recipient details; other statuses leave the fields unchanged.
        if (event.getCurrent_status() == 2) {
            tvName.setText("收件人：" + event.getAddress().getFirstname());
            tvPhone.setText("联系电话：" + event.getAddress().getTelephone());
            // The street lines, one or more, are joined with no separator.
            tvAddress.setText("收件地址：" + TextUtils.join("", event.getAddress().getStreet()));

        }
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        // The company list comes back through setShippingData. That is the only place the carrier
        // field gets a click listener, so until then tapping it does nothing.
        getPresenter().getShippingCompany();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the rma id to a String and passes the tracking number as typed.
                getPresenter().commit(event.getRma_id() + "", shippingTitle, shippingCode, etShippingCode.getText().toString());

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShippingCompanyMode event) {
        tvChooseShipping.setText(event.title);
        shippingCode = event.code;
        shippingTitle = event.title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registers after binding, so any event delivered afterwards finds the text views already
        // bound.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setShippingData(final ArrayList<ShippingCompanyMode> data) {
        // Each call builds a new popup from the given list, and the click listener shows whichever
        // popup was built last.
        popuwindow = new ChooseShippingPopuwindow(getActivity(), data);
        tvChooseShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuwindow.showPopupWindow(getView());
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
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }
}
