/*
 * Shows the pictures picked for an after-sales request. Adapter position 0 is an add-picture tile,
 * and later positions show the picked LocalMedia files. The photo view and the delete view both
 * report taps to the owner's item-child click listener, which can tell the add tile from a picture
 * by position.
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

public class AfterSalesPictureAdapter extends BaseQuickAdapter<LocalMedia,BaseViewHolder> {
    public AfterSalesPictureAdapter(@LayoutRes int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView view = (ImageView) helper.getView(R.id.iv_photo);
        // The item at position 0 is not drawn: its slot becomes the add tile, with the delete
        // button hidden.
        if(helper.getAdapterPosition()==0){
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageResource(R.mipmap.ic_add_pic);
            helper.setVisible(R.id.iv_delete,false);

        }else{
            view.setScaleType(ImageView.ScaleType.CENTER);
            GlideUtil.getInstance().loadImage(view.getContext(),view,item.getPath(),true);
            helper.setVisible(R.id.iv_delete,true);
        }

        helper.addOnClickListener(R.id.iv_photo)
                .addOnClickListener(R.id.iv_delete)
        ;
    }
}
