/*
 * Binds a list of masters, each row showing a circular logo and text fields for the name, title,
 * description, category and address taken straight from MasterCategoryListMode.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FoundAdapter extends BaseQuickAdapter<MasterCategoryListMode, BaseViewHolder> {

    public FoundAdapter(@LayoutRes int layoutResId, @Nullable List<MasterCategoryListMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterCategoryListMode item) {
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        GlideUtil.getInstance().loadImage(mContext, civ_head, item.logo_pic,false);
        // Each setText returns the holder, so all five text fields bind in one chained statement;
        // null fields reach the TextViews unchanged.
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_des, item.title).setText(R.id.tv_ds_introduction, item.description).
                setText(R.id.tv_catogery, item.category).setText(R.id.tv_address, item.address);
    }
}
