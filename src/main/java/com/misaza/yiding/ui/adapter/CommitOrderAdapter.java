/*
 * Lists the seller groups on the order confirmation screen. For each CartMode it fills a nested
 * list with an OrderListViewAdapter over that group's items and shows the seller's name and
 * avatar.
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

public class CommitOrderAdapter extends BaseQuickAdapter<CartMode, BaseViewHolder> {


    /**
     * 上下文
     */
    Context ct;
    /**
     * 将xml转化为view的对象
     */
    LayoutInflater inflater;

    public CommitOrderAdapter(@LayoutRes int layoutResId, @Nullable List<CartMode> data, Context ct) {
        super(layoutResId, data);
        this.ct = ct;
        inflater = LayoutInflater.from(ct);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartMode item) {
        // A new nested adapter is created on each bind for the group's own item list, so a
        // recycled row never shows another seller's items.
        OrderListViewAdapter adapter = new OrderListViewAdapter(ct, item.getItems());
        helper.setAdapter(R.id.mhlv_commit, adapter);
        helper.setText(R.id.tv_ds_name, item.getSeller_name());
        // The avatar loads with the base adapter's mContext, while the nested adapter uses the
        // context passed to the constructor.
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.civ_ds_head), item.getSeller_avatar(), true);
    }
}
