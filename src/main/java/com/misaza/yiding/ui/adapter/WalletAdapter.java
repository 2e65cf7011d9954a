/*
 * Binds wage and wallet records to rows of a list through BaseQuickAdapter. The row layout id and
 * the initial list come in through the constructor. convert fills each row from one ItemsBean.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.WagesMode;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WagesMode.ItemsBean,BaseViewHolder> {

    public WalletAdapter(@LayoutRes int layoutResId, @Nullable List<WagesMode.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WagesMode.ItemsBean item) {
        // Each setText returns the helper, so the four fields are chained. The name, status,
        // amount and time go into the title, money type, price and time views.
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_money_type,item.getStatus())
                .setText(R.id.tv_price,item.getAmount())
                .setText(R.id.tv_time,item.getTime())
        ;
    }
}
