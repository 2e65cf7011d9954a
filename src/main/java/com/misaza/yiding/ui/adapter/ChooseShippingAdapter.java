/*
 * Lists shipping company titles and hides the divider only under the last row, by comparing the
 * holder's adapter position with the data size.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;

import java.util.List;

public class ChooseShippingAdapter extends BaseQuickAdapter<ShippingCompanyMode, BaseViewHolder> {
    public ChooseShippingAdapter(@LayoutRes int layoutResId, @Nullable List<ShippingCompanyMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingCompanyMode item) {
        helper.setText(R.id.tv_reason, item.title);
        // For example, with 3 companies position 2 hides the divider while 0 and 1 show it; the
        // else branch is needed because a recycled holder may still carry a hidden divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }
    }
}
