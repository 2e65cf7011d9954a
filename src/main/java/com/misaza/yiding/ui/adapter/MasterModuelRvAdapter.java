/*
 * Binds each content entry of an image section to one picture loaded through GlideUtil from the
 * entry's image URL. MasterModuelAdapter sets this adapter on its horizontal strip and handles the
 * taps.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterProfileMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class MasterModuelRvAdapter extends BaseQuickAdapter<MasterProfileMode.Content, BaseViewHolder> {
    /**
     * Holds the section type passed in by MasterModuelAdapter; convert binds the image the same
     * way whatever value it holds.
     */
    String type;
    public MasterModuelRvAdapter(@LayoutRes int layoutResId, @Nullable List<MasterProfileMode.Content> data, String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterProfileMode.Content item) {

            GlideUtil.getInstance().loadImage(mContext,(ImageView)helper.getView(R.id.iv_pic),item.image,true);



    }
}
