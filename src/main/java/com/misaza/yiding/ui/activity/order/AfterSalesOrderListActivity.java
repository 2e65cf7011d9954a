/*
 * Lists after-sales orders in a vertical RecyclerView and opens one order's details when its
 * details child view is tapped. The isMaster intent flag is read before the adapter is built; it
 * is passed to the adapter and also picks the target screen. That target is MasterReturnActivity
 * when the flag is true and AfterSalesOrderDetailsActivity otherwise, and both receive the order's
 * rma id. initView requests page 1 with size 20 from the presenter, which hands results back
 * through setData.
 */
package com.misaza.yiding.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesListMode;
import com.misaza.yiding.presenter.activity.order.AfterSalesOrderListPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IAfterOrderListView;
import com.misaza.yiding.ui.adapter.AfterSalesOrderListAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(AfterSalesOrderListPresenter.class)
public class AfterSalesOrderListActivity extends BaseActivity<AfterSalesOrderListPresenter>
        implements IAfterOrderListView {
    @BindView(R.id.rv_after_sales)
    RecyclerView rv_after_sales;
    AfterSalesOrderListAdapter afterSalesOrderListAdapter;
    ArrayList<AfterSalesListMode> datas = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_after_sales_order;
    }

    public boolean isMaster = false;

    @Override
    protected void initView() {
        getPresenter().setIView(this);

        // Defaults to false when the extra is absent, so the regular details screen is opened.
        isMaster = getIntent().getBooleanExtra(Const.INTENT_IS_MASTER, false);

        UiHelper.setTitle(this, "售后订单", true);
        UiHelper.setVerticalRecyclerView(rv_after_sales, this);
        afterSalesOrderListAdapter = new AfterSalesOrderListAdapter(R.layout.item_after_sales_order, datas, isMaster);
        afterSalesOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_find_details: {
                        Intent it = new Intent(ct,isMaster? MasterReturnActivity.class:AfterSalesOrderDetailsActivity.class);
                        // This key is the same INTENT_CUSTOM_AFTER_ORDER_ID that
                        // AfterSalesOrderDetailsActivity reads in initView and refresh, so both
                        // sides must keep using it.
                        it.putExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID, datas.get(position).getRma_id());
                        IntentTool.startActivity(ct, it);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // The adapter shows this view while datas has no items.
        afterSalesOrderListAdapter.setEmptyView(UiHelper.getEmpty(ct));
        rv_after_sales.setAdapter(afterSalesOrderListAdapter);
        getPresenter().getAfterSalesData(pageNum, pageSize);
    }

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
    public void setData(ArrayList<AfterSalesListMode> data) {
        // Replaces the contents rather than appending. datas is the same list object the adapter
        // was given, so it is cleared and refilled in place and then the adapter is notified.
        // Assigning a new list instead would leave the adapter showing the old one.
        datas.clear();
        datas.addAll(data);
        afterSalesOrderListAdapter.notifyDataSetChanged();
    }
}
