/*
 * Binds coupon rows with the name, description, expiry text and a price label whose form depends
 * on the coupon's rule type.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ConpouMode;

import java.util.List;

public class ConpouAdapter extends BaseQuickAdapter<ConpouMode, BaseViewHolder> {
    public ConpouAdapter(@LayoutRes int layoutResId, @Nullable List<ConpouMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConpouMode item) {
        // The price is first written as a fixed amount, so any rule type other than fixed or
        // percent keeps that label.
        helper.setText(R.id.tv_coupon_title, item.getName())
                .setText(R.id.tv_des, item.getDescription())
                .setText(R.id.tv_coupon_time, "有效期至" + item.getTo_date())
                .setText(R.id.tv_price, "￥" + item.getDiscount_amount());

        // getRule_type() must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (item.getRule_type()) {
            case "fixed":
                helper.setText(R.id.tv_price, "￥" + item.getDiscount_amount());
                break;
            case "percent":
                // A percent rule shows getDiscount_percent() followed by a 折 suffix instead of a
                // currency prefix.
                helper.setText(R.id.tv_price, item.getDiscount_percent() + "折");
                break;
        }
    }
}
