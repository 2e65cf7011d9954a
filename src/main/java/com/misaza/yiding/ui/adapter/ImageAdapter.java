/*
 * Binds each string of a RecyclerView list to one row by passing it as the image address to
 * GlideUtil, which loads it into the row's iv_image view.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

/**
 * 一组图片地址，每项一张图
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout given to the constructor must contain an ImageView with id iv_image;
        // mContext is the context that BaseQuickAdapter holds.
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.iv_image), item, true);
    }
}
