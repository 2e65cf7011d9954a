/*
 * Binds each CartMode as one seller block. The seller's items go into a nested list served by a
 * fresh OrderListViewAdapter, and the seller's name and avatar are shown above them.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<CartMode, BaseViewHolder> {

    LayoutInflater inflater;
    /**
     * Context handed to each nested OrderListViewAdapter; the avatar load uses the base class's
     * mContext instead.
     */
    Context ct;

    public OrderListAdapter(@LayoutRes int layoutResId, @Nullable List<CartMode> data, Context ct) {
        super(layoutResId, data);
        this.ct = ct;
        inflater = LayoutInflater.from(ct);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartMode item) {
        // A new nested adapter is built on every bind, so a row that scrolls back into view is
        // rebuilt from item.getItems().
        OrderListViewAdapter adapter = new OrderListViewAdapter(ct, item.getItems());
        helper.setAdapter(R.id.mhlv_commit, adapter);
        helper.setText(R.id.tv_ds_name, item.getSeller_name());
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.civ_ds_head), item.getSeller_avatar(), true);

    }
}
