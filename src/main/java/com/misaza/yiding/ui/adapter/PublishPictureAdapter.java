/*
 * Binds a grid of picked LocalMedia pictures, each with a delete button. One position instead
 * shows a fixed add-picture icon with no delete button. Taps on the photo and delete views go to
 * the owner as child clicks.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.util.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PublishPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public PublishPictureAdapter(@LayoutRes int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        ImageView view = helper.getView(R.id.iv_photo);
        // getAdapterPosition counts any header views, so the add slot is the holder at adapter
        // position 1. Its LocalMedia item is not read.
        if (helper.getAdapterPosition() == 1) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageResource(R.mipmap.ic_add_pic);
            helper.setVisible(R.id.iv_delete,false);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER);
            GlideUtil.getInstance().loadImage(view.getContext(),view,item.getPath(),true);
            helper.setVisible(R.id.iv_delete,true);
        }
        helper.addOnClickListener(R.id.iv_photo).addOnClickListener(R.id.iv_delete);
    }

}
