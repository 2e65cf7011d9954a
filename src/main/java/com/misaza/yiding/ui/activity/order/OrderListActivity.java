/*
 * Hosts the user's order list as five tabs sharing one fragment container. initView reads the
 * master flag from the intent and sets a title bar whose right action opens
 * AfterSalesOrderListActivity with that flag. It then creates one fragment per order status and
 * hands the titles and fragments to the SegmentTabLayout. Selecting a tab calls loadData on the
 * matching fragment, so the tab index, the titles array and the order of mFragments must stay
 * aligned.
 */
package com.misaza.yiding.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.order.OrderListPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IOrderListView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.orderlist.AllOrderFragment;
import com.misaza.yiding.ui.fragment.orderlist.WaitCommentFragment;
import com.misaza.yiding.ui.fragment.orderlist.WaitPayFragment;
import com.misaza.yiding.ui.fragment.orderlist.WaitRecieveFragment;
import com.misaza.yiding.ui.fragment.orderlist.WaitSendFragment;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(OrderListPresenter.class)
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements IOrderListView {
    @BindView(R.id.tab_order_list)
    SegmentTabLayout tab_order_list;
    /**
     * Index i labels mFragments.get(i) and case i in onTabSelect: 0 all, 1 awaiting payment, 2
     * awaiting shipment, 3 awaiting receipt, 4 awaiting review.
     */
    private String[] titles = {"全部", "待支付", "待发货", "待收货", "待评价"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabConfig = new ArrayList<>();
    /**
     * Kept as typed fields as well as in mFragments, so the tab listener can call loadData on each
     * one.
     */
    AllOrderFragment allOrderFragment;
    WaitPayFragment waitPayFragment;
    WaitSendFragment waitSendFragment;
    WaitRecieveFragment waitRecieveFragment;
    WaitCommentFragment waitCommentFragment;
    /**
     * Read from Const.INTENT_IS_MASTER in initView, false when the extra is absent, and forwarded
     * to the after-sales screen.
     */
    public boolean isMaster =false;

    /**
     * The loading, error and toast callbacks are no-ops, so this activity shows no presenter
     * messages itself.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {

    }



    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        isMaster = getIntent().getBooleanExtra(Const.INTENT_IS_MASTER,false);
        UiHelper.setTitle(this, "我的订单", true, "售后订单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(ct, AfterSalesOrderListActivity.class);
                it.putExtra(Const.INTENT_IS_MASTER,isMaster);
                IntentTool.startActivity(ct,it);
            }
        });
        allOrderFragment = new AllOrderFragment();
        waitPayFragment = new WaitPayFragment();
        waitSendFragment = new WaitSendFragment();
        waitRecieveFragment = new WaitRecieveFragment();
        waitCommentFragment = new WaitCommentFragment();
        // Added in the same order as titles; reordering one without the other would load a
        // different fragment than the tab label names.
        mFragments.add(allOrderFragment);
        mFragments.add(waitPayFragment);
        mFragments.add(waitSendFragment);
        mFragments.add(waitRecieveFragment);
        mFragments.add(waitCommentFragment);

        tab_order_list.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection reloads that tab's fragment, including tabs visited before;
                // positions outside 0 to 4 match no case and do nothing.
                switch (position) {
                    case 0:
                        allOrderFragment.loadData();
                        break;
                    case 1:
                        waitPayFragment.loadData();
                        break;
                    case 2:
                        waitSendFragment.loadData();
                        break;
                    case 3:
                        waitRecieveFragment.loadData();
                        break;
                    case 4:
                        waitCommentFragment.loadData();
                        break;
                }

            }

            // Tapping the tab that is already selected does not trigger a reload.
            @Override
            public void onTabReselect(int position) {

            }
        });

        // Called last, once the listener and all five fragments exist; the tab layout shows the
        // fragments inside rl_order_container.
        tab_order_list.setTabData(titles, this, R.id.rl_order_container, mFragments);


    }
}
