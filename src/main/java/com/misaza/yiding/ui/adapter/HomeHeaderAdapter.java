/*
 * Binds each banner to a single image loaded through GlideUtil and forwards taps on that image to
 * the adapter's item-child click listener.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.BannerMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class HomeHeaderAdapter extends BaseQuickAdapter<BannerMode, BaseViewHolder> {
    public HomeHeaderAdapter(@LayoutRes int layoutResId, @Nullable List<BannerMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerMode item) {

        GlideUtil.getInstance().loadImage(mContext,(ImageView) helper.getView(R.id.iv_home_header),item.image,true);

        // Registering the image as a child click target lets the host's listener receive the
        // tapped banner's position.
        helper.addOnClickListener(R.id.iv_home_header);
    }
}
