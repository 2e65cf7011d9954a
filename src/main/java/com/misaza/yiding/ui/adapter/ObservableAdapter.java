/*
 * Binds each GoodsAuthorMode row with its name, its tag text and an avatar loaded through
 * GlideUtil. The status view is registered as a child click, so the owning screen reacts to it
 * through the adapter's child-click listener.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsAuthorMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class ObservableAdapter extends BaseQuickAdapter<GoodsAuthorMode, BaseViewHolder> {
    public ObservableAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsAuthorMode> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsAuthorMode item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag, item.getTag())
                .addOnClickListener(R.id.tv_status_observer);
        // mContext is filled in by BaseQuickAdapter when it creates holders, so the image load
        // needs no context passed to this adapter.
        ImageView iv=helper.getView(R.id.iv_head);
        GlideUtil.getInstance().loadImage(mContext, iv, item.getAvatar(), true);
    }
}
