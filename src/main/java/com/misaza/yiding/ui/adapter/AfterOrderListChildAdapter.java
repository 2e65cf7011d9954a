/*
 * Supplies one row for each after-sales item, showing its name, price with a ￥ prefix, quantity
 * after 'x ', and a picture loaded through GlideUtil. It reads the caller's list directly, so
 * later changes to that list show up when the owning view refreshes.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesListMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

/**
 * 售后订单里的商品行：图片、名称、价格、数量
 */
public class AfterOrderListChildAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount treats null as zero rows.
     */
    ArrayList<AfterSalesListMode.ItemsBean> list;
    Context ct;

    public AfterOrderListChildAdapter(Context ct, ArrayList<AfterSalesListMode.ItemsBean> list) {
        this.ct = ct;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows its position, not its item, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. No holder is kept, so each child view is
        // looked up by id on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(ct).inflate(R.layout.item_after_order_child, null);
        }
        AfterSalesListMode.ItemsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + item.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_qty)).setText("x " + item.getQty());
        // Text fields are set on every call, so a recycled row never keeps the previous item's
        // text.
        GlideUtil.getInstance().loadImage(ct, (ImageView) convertView.findViewById(R.id.iv_goods_pic), item.getImage(), true);
        return convertView;
    }
}
