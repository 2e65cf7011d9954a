/*
 * Shows one seller per row. Each row's nested list is handed to an OrderListChildAdapter in seller
 * mode, which then shows that seller's logo, name and item list.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderListMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderDetailsMutiAdapter extends BaseQuickAdapter<OrderListMode.SellersBean, BaseViewHolder> {
    public OrderDetailsMutiAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListMode.SellersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListMode.SellersBean item) {
        // Each bind builds a new child adapter in seller mode that holds only this row's seller.
        OrderListChildAdapter adapter = new OrderListChildAdapter(mContext, new ArrayList<>(Collections.singletonList(item)), true);
        helper.setAdapter(R.id.hlv_order, adapter);
        // ll_ds is hidden on every bind, and the seller's logo and name appear in the child
        // adapter's own row instead.
        helper.setVisible(R.id.ll_ds, false);
    }
}
