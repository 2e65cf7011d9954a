/*
 * createView must run before UpdateUI, since UpdateUI loads into the ImageView the last createView
 * made, so each holder serves one page at a time.
 */
package com.misaza.yiding.ui.activity.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.misaza.yiding.util.GlideUtil;

/**
 * One page of the product picture banner: a centre-cropped ImageView that loads the picture's file.
 */
public class LocalImageHolderView implements Holder<GoodsDetailsMode.ImagesBean> {

    /**
     * Set by createView and reused by every UpdateUI call on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, GoodsDetailsMode.ImagesBean data) {
        // position is not used; the page shows data's file whatever its index.
        GlideUtil.getInstance().loadImage(context, imageView, data.getFile(), false);
    }
}
