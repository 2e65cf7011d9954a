/*
 * Binds each OrderMessageBean row with its title, time and content text, and an image loaded
 * through GlideUtil using the adapter's mContext.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderMessageBean;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<OrderMessageBean, BaseViewHolder> {
    public OrderMessageAdapter(@LayoutRes int layoutResId, @Nullable List<OrderMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMessageBean item) {
        // The title goes to tv_message and the content to tv_tips, so the view ids do not match
        // the bean fields.
        helper.setText(R.id.tv_message, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_tips, item.getContent());
        ImageView iv_img = helper.getView(R.id.iv_img);
        GlideUtil.getInstance().loadImage(mContext,iv_img,item.getImage(),true);
    }

}
