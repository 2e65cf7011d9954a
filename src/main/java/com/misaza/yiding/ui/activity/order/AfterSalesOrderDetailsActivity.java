/*
 * Shows one after-sales return order as a four-step segmented tab bar, with each tab backed by a
 * fragment hosted in rl_order_container. initView registers the activity with the presenter,
 * builds the tabs and requests the order whose id comes from the launching intent. The view
 * callbacks setData and the four show methods then cache the response and select the tab for the
 * order's stage. The cached data is exposed through getAfterSalesOrderDetailsMode, and every
 * resume after the first reloads the same order.
 */
package com.misaza.yiding.ui.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.presenter.activity.order.AfterSalesOrderDetailPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IAfterSalesOrderDetailsView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.orderlist.ReturnSalesAcceptFragment;
import com.misaza.yiding.ui.fragment.orderlist.SendBackFragment;
import com.misaza.yiding.ui.fragment.orderlist.StoreRecieveFragment;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;

@BindPresenter(AfterSalesOrderDetailPresenter.class)
public class AfterSalesOrderDetailsActivity extends BaseActivity<AfterSalesOrderDetailPresenter>
        implements IAfterSalesOrderDetailsView {
    @BindView(R.id.bg_click)
    View bg_click;
    /**
     * Tab labels, one per entry in mFragments: index i here pairs with index i of the fragment
     * list, so both must keep the same length of four.
     */
    private String[] titles = {
            "退货受理", "寄回退货", "商家收货", "完成退货"
    };

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_after_sales_order_details;
    }

    @BindView(R.id.tab_after_order_list)
    SegmentTabLayout tab_after_order_list;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabConfig = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst skips the first resume so the load already started by initView is not repeated;
        // each later resume, such as coming back from another screen, reloads the order.
        if (isFirst) {
            isFirst = false;
        } else {
            refresh();
        }
    }

    public boolean isFirst = true;

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "售后订单详情", true);
        getPresenter().setIView(this);
        // Fragment order must match titles, because positions 0 to 3 are the tabs selected by
        // showInHanding, showReturn, showCompanyRecieve and showComplete.
        mFragments.add(new ReturnSalesAcceptFragment());
        mFragments.add(new SendBackFragment());
        mFragments.add(new StoreRecieveFragment());
        mFragments.add(new StoreRecieveFragment());

        bg_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // setTabData attaches the fragments to the container view and switches between them as
        // tabs change, so mFragments must be filled before this call.
        tab_after_order_list.setTabData(titles, this, R.id.rl_order_container, mFragments);

        // If the extra is absent, the id is null and is passed to the presenter unchanged.
        getPresenter().getData(getIntent().getStringExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID));
    }

    public void refresh() {
        getPresenter().getData(getIntent().getStringExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID));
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

    public AfterSalesOrderDetailsMode data;

    @Override
    public void setData(AfterSalesOrderDetailsMode data) {
        this.data = data;
    }

    @Override
    public void showInHanding() {
        // Index 0 selects the first titles entry; every index used here must stay within 0 to 3 to
        // match the four fragments.
        tab_after_order_list.setCurrentTab(0);
    }

    @Override
    public void showReturn() {
        tab_after_order_list.setCurrentTab(1);
    }

    @Override
    public void showCompanyRecieve() {
        tab_after_order_list.setCurrentTab(2);
    }

    @Override
    public void showComplete() {
        tab_after_order_list.setCurrentTab(3);
    }

    public AfterSalesOrderDetailsMode getAfterSalesOrderDetailsMode() {
        return data;
    }
}
