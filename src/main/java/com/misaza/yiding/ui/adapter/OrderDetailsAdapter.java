/*
 * Binds one ordered item per row: its picture through GlideUtil, its name, its price after a yuan
 * sign, and its quantity.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderListMode.ItemsBean, BaseViewHolder> {

    public OrderDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListMode.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListMode.ItemsBean item) {
        ImageView iv = helper.getView(R.id.iv_goods_pic);
        GlideUtil.getInstance().loadImage(mContext, iv, item.getImage(), true);
        // The price is shown as its raw value with no two-decimal formatting. The empty-string
        // prefix turns the int quantity into text, so setText takes the CharSequence overload
        // instead of treating the number as a string resource id.
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, "￥" + item.getPrice())
                .setText(R.id.tv_qty, "" + item.getQty());
    }
}
