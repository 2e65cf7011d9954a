/*
 * Shows the outcome of an after-sales request (accepted or declined) from
 * AfterSalesOrderDetailsMode events posted on EventBus, and offers three actions: contact customer
 * service, apply again, or cancel the request. The latest event is kept in `event`, and the click
 * handler reads the order id and rma id from it, so those two buttons depend on an event having
 * arrived. EventBus registration begins in createView and ends in onDestroyView, which also
 * releases the Unbinder created in onCreateView.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.presenter.fragment.orderlist.ReturnSalesAcceptPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.order.ApplyAfterSalesActivity;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IReturnSalesAcceptView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(ReturnSalesAcceptPresenter.class)
public class ReturnSalesAcceptFragment extends BaseFragment<ReturnSalesAcceptPresenter> implements IReturnSalesAcceptView {
    @BindView(R.id.ll_apply_success)
    LinearLayout llApplySuccess;
    @BindView(R.id.ll_reject)
    LinearLayout llReject;
    @BindView(R.id.tv_apply_after_sales)
    TextView tvApplyAfterSales;
    @BindView(R.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_convasation)
    TextView tvConvasation;
    /**
     * Latest posted order details; null until the first event is delivered.
     */
    AfterSalesOrderDetailsMode event;
    Unbinder unbinder;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        // Registration lasts from view creation until onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_return_sales_accept;
    }

    /**
     * Delivered on the main thread because it changes views. Status 0 shows the success panel and
     * status 1 shows the reject panel with the decline reason; any other status leaves both panels
     * as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterSalesOrderDetailsMode event) {
        this.event = event;
        if (event.getCurrent_status() == 0) {
            llApplySuccess.setVisibility(View.VISIBLE);
            llReject.setVisibility(View.GONE);
        } else if (event.getCurrent_status() == 1) {
            llApplySuccess.setVisibility(View.GONE);
            llReject.setVisibility(View.VISIBLE);
            tvContent.setText("" + event.getDecline_reason());
        }
    }

    @OnClick({R.id.tv_convasation, R.id.tv_apply_after_sales, R.id.tv_cancel_apply})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_convasation:
                // Only asks the presenter for a service id; what follows is up to the presenter.
                getPresenter().getCustomServiceId();
                break;
            case R.id.tv_apply_after_sales:
                Intent it = new Intent(getActivity(), ApplyAfterSalesActivity.class);
                // The order id is passed to the apply screen as a String extra.
                it.putExtra(Const.INTENT_ORDER_ID, "" + event.getOrder_id());
                IntentTool.startActivity(getActivity(), it);
                break;
            case R.id.tv_cancel_apply:
                getPresenter().cancelApply("" + event.getRma_id());
                break;
        }
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated root; onDestroyView
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops further events from reaching views that are about to
        // be cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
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
