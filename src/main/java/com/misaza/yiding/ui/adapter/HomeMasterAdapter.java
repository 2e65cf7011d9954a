/*
 * Lays out a row of designers in which the final cell is replaced by a "more" entry, while every
 * other cell shows an avatar and a name. Both the more entry and the avatar forward taps to the
 * item-child click listener.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

public class HomeMasterAdapter extends BaseQuickAdapter<MasterMode, BaseViewHolder> {
    private ArrayList<MasterMode> data;
    public HomeMasterAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<MasterMode> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterMode item) {
        // Compares against the list passed to the constructor: with five items, position 4 shows
        // only tv_more, and that item's own data is not displayed.
        if (helper.getAdapterPosition()==(data.size()-1)){
            helper.setVisible(R.id.tv_more,true);
            helper.setVisible(R.id.fm_master,false);
            helper.addOnClickListener(R.id.tv_more);
        }else {
            helper.setVisible(R.id.tv_more,false);
            helper.setVisible(R.id.fm_master,true);
            GlideUtil.getInstance().loadImage(mContext,(ImageView)helper.getView(R.id.iv_photo),item.avatar,true);
            helper.setText(R.id.tv_name, item.name)
                    .addOnClickListener(R.id.iv_photo);
        }

    }
}
